package link

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renneza.R
import com.renneza.ui.MainActivity

/**
 * Links in the app's own deep-link scheme met inside a web page are opened by MainActivity, which
 * selects a tab or opens the content they name.
 */
object LinkRouter {
    @JvmStatic
    fun handle(activity: Activity, uri: Uri): Boolean {
        if (uri.scheme != activity.getString(R.string.deep_link_scheme)) return false
        activity.startActivity(Intent(activity, MainActivity::class.java).setData(uri))
        return true
    }
}
