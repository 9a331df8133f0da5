/*
 * Hosts one fragment whose class arrives in the launching intent, on a toolbar screen drawn edge
 * to edge. Launcher.start packs the fragment class and an optional argument bundle as extras. On
 * first creation only, onCreate reads them back, builds the fragment reflectively, attaches the
 * bundle and passes it to replaceContent. With no class extra the activity finishes at once.
 */
package com.renneza.ui.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.renneza.R
import com.renneza.ui.widget.Toolbar
import app.language.ViewUtils

class MyPageActivity : MyPageActivityBase() {
    /**
     * Pads the root by the system-bar insets so content clears the status and navigation bars,
     * then returns CONSUMED so child views get no further insets.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    private fun onBackButtonClick(view: View) {
        ViewUtils.hideKeyboard(view)
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_page)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.ly_my_page_main)) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsets(
                v,
                insets
            )
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.my_page)
        toolbar.setBackButton { view: View -> onBackButtonClick(view) }
        val intent = intent
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would duplicate it.
        if (savedInstanceState == null) {
            try {
                val clazz = intent.getSerializableExtra("fragmentCls") as? Class<*>
                if (clazz == null) {
                    finish()
                    return
                }
                val args = intent.getBundleExtra("args")
                // newInstance needs a public no-argument constructor; if it fails the exception is
                // printed and the activity stays open with no fragment.
                val fragment = clazz.newInstance() as Fragment
                fragment.arguments = args
                replaceContent(fragment)
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    companion object Launcher {
        /**
         * Class is Serializable, so it travels as a serializable extra; args are put only when
         * non-null, otherwise the fragment's arguments stay null.
         */
        fun start(context: Context, fragmentClass: Class<*>, args: Bundle? = null) {
            val intent = Intent(context, MyPageActivity::class.java)
            intent.putExtra("fragmentCls", fragmentClass)
            if (args != null) {
                intent.putExtra("args", args)
            }
            context.startActivity(intent)
        }
    }
}
