/*
 * Runs one download through the system DownloadManager and wraps it in a Completable. Subscribing
 * queues the download with a completion notification and a target file in the public Downloads
 * folder. It then registers a receiver that waits for this download's completion broadcast and
 * checks the final status. The emitter completes or fails from that receiver.
 */
package download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import io.reactivex.Completable

/** Downloads a file from the web view into the public Downloads folder with the system DownloadManager. */
object FileDownloader {

    /** Completes when the download has finished, fails when it did not succeed. */
    fun download(context: Context, uri: Uri, title: String, fileName: String): Completable =
        Completable.create { emitter ->
            val appContext = context.applicationContext
            // The application context is used so the receiver registration does not depend on the
            // calling screen's lifetime.
            val manager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(uri)
                .setTitle(title)
                .setDescription(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            // The returned ID is the only link between this request and the completion broadcasts.
            val id = manager.enqueue(request)
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    // Completion broadcasts come for every download, so any other ID, or a missing
                    // extra that reads as -1, is ignored.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                    // A null or empty query result counts as failure, just like any status other
                    // than successful.
                    val success = manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                        cursor.moveToFirst() &&
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                    } ?: false
                    if (success) emitter.onComplete() else emitter.onError(IllegalStateException("download failed: $uri"))
                }
            }
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // From API 33 the register call takes an explicit export flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                appContext.registerReceiver(receiver, filter)
            }
            // In RxJava 2, completion, error and disposal all run this cancellable, so the
            // receiver is removed on each of them.
            emitter.setCancellable { appContext.unregisterReceiver(receiver) }
        }
}
