/*
 * Receives Firebase push messages and token refreshes and turns data messages into system
 * notifications. onMessageReceived hands the data map to dispatchMessage, which reads title,
 * content, vibrate, type, push_notification_id, target_url and image_url. On Android O and later
 * it first ensures a channel with the type id exists, then postNotification builds and shows the
 * notification. onNewToken re-registers the mobile key through the injected GcmHelper, but only
 * when a stored user mail and auth token are both present.
 */
package com.renneza.gcm

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import app.language.CrashLogger
import app.data.SharedData
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renneza.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyGcmListenerService : Hilt_MyGcmListenerService() {

    /**
     * Lazy, so the system service is looked up on first use, after the service has a Context.
     */
    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Inject
    lateinit var gcmHelper: GcmHelper

    @Inject
    lateinit var sharedData: SharedData

    companion object {
        private const val TAG = "MyGcmListenerService"
        private const val TAG_LISTENER = "ListenerService"
    }

    private fun dispatchMessage(messageId: String?, data: Map<String, String>?) {
        if (data == null) return
        val title = data["title"]
        val message = data["content"]
        // Only the exact string "true" enables vibration; a missing key or any other value gives
        // false.
        val vibrate = data["vibrate"] == "true"
        // A missing type falls back to the "regular" channel id, and an unknown type is used as a
        // channel id as it stands.
        val channel = data["type"] ?: NotificationType.REGULAR.id
        val pushNotificationId = data["push_notification_id"] ?: "0"
        val tapUrl = data["target_url"]
        val imageUrl = data["image_url"]
        Log.d(TAG_LISTENER, "gcm-msg received $data")
        // Messages whose content is null or empty produce no notification, even if a title is
        // present, which also keeps the later message!! from throwing.
        if (!message.isNullOrEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later a notification is posted to a channel, so the channel is
                // created or updated before postNotification runs.
                updateChannelVibration(channel, vibrate)
            }
            postNotification(pushNotificationId, channel, title, message!!, vibrate, tapUrl, imageUrl)
        }
    }

    private fun postNotification(id: String, channel: String, title: String?, message: String,
                                 vibrate: Boolean, tapUrl: String?, imageUrl: String?) {
        val intent = Intent()
        // The ACTION_VIEW target and the notification id extra are set only when target_url is
        // non-empty; otherwise the intent carries only the flags.
        if (tapUrl != null && tapUrl.isNotEmpty()) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(tapUrl)
            intent.putExtra("notification_id", id)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can be sent once.
        val contentIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)
        val notificationBuilder = NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
                .setContentTitle(title)
                .setColor(Color.parseColor("#EB784B"))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)

        if (imageUrl != null) {
            try {
                // The image is requested as a square whose side is the shorter screen side, and
                // get() blocks the current thread until Glide finishes or fails.
                val size = getScreenMinSize()
                val futureTarget = Glide.with(this).asBitmap().load(imageUrl)
                        .submit(size, size)
                val image = futureTarget.get()
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                        .setBigContentTitle(title)
                        .setSummaryText(message))
            } catch (e: Throwable) {
                // If the image fails to load, the notification is still posted, but with no style
                // set rather than BigTextStyle.
                CrashLogger.logError("notification", "load image $imageUrl", e)
            }

        } else {
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        // Below Android O these defaults decide vibration; on O and later the channel's own
        // settings decide it.
        notificationBuilder.setDefaults(if (vibrate) Notification.DEFAULT_VIBRATE else 0)

        // The fixed id 0 means each new notification replaces the one shown before it.
        notificationManager.notify(0, notificationBuilder.build())
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(channel: String): NotificationChannel {
        // Known types are shown by their localized name. An unknown id is
        // shown with the regular type's localized name.
        val type = NotificationType.values().find { it.id == channel }?.let { getString(it.getNameResId()) }
        val channelName = type ?: getString(NotificationType.REGULAR.getNameResId())
        // The channel's vibration setting is left to updateChannelVibration, which sets it before
        // registering the channel.
        val channelForLimb = NotificationChannel(channel, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        return channelForLimb
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun updateChannelVibration(channel: String, vibrate: Boolean) {
        val existing = notificationManager.getNotificationChannel(channel)
        val c: NotificationChannel = existing ?: createChannel(channel)
        // A new channel takes the message's vibrate flag; an existing channel is re-registered
        // only when vibration is requested and it does not vibrate, so vibrate=false never turns
        // vibration off. For example, an existing non-vibrating "feed" channel with vibrate=true
        // is re-registered, while vibrate=false leaves it untouched.
        if (existing == null || (vibrate && !c.shouldVibrate())) {
            c.enableVibration(vibrate)
            notificationManager.createNotificationChannel(c)
        }
    }

    private fun getScreenMinSize(): Int {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        // For a 1080x2340 display this returns 1080.
        return Math.min(size.x, size.y)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        CrashLogger.logDebug(TAG, "onMessageReceived ${remoteMessage.messageId} ${remoteMessage.data.size}")
        dispatchMessage(remoteMessage.messageId, remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        CrashLogger.logDebug(TAG, "onNewToken")
        val userMail = sharedData.getString("user_mail")
        val authToken = sharedData.getString("auth_token")
        // `or` evaluates both checks, and the result is true if either value is null or blank, so
        // no key is registered until the user is signed in.
        if (userMail.isNullOrBlank() or authToken.isNullOrBlank()) {
            CrashLogger.logDebug(TAG, "No Auth")
            return
        }
        gcmHelper.registerMobileKey(this)
    }
}
