/*
 * Hosts any fragment class named in its launch intent and shows or hides an optional loading view.
 * Starter.start packs the class and optional arguments into the intent. On first creation,
 * onCreate reads them back, instantiates the fragment and hands it to replaceContent.
 */
package com.renneza.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.renneza.R

class GenericFragmentActivity : GenericFragmentActivityBase() {

    override fun showLoading() {
        // Layouts without a loading view make this method and hideLoading no-ops.
        val loading = findViewById<View>(R.id.loading) ?: return
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        val loading = findViewById<View>(R.id.loading) ?: return
        loading.visibility = View.GONE
    }

    companion object Starter {
        fun start(context: Context, fragmentCls: Class<*>, args: Bundle? = null) {
            val intent = Intent(context, GenericFragmentActivity::class.java).apply {
                // A Class is Serializable, so it travels as an extra under the key that onCreate
                // reads back.
                putExtra("fragmentCls", fragmentCls)
                if (args != null) {
                    putExtra("args", args)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_fragment_activity)
        // System bar insets become margins on the container, and returning CONSUMED stops the
        // insets from also reaching its children.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.container)) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = insets.left
                topMargin = insets.top
                rightMargin = insets.right
                bottomMargin = insets.bottom
            }
            WindowInsetsCompat.CONSUMED
        }

        // After recreation the fragment manager restores the previous fragment, so a new one is
        // built only on first creation.
        if (savedInstanceState == null) {
            val intent = getIntent()
            try {
                val fragmentCls = intent.getSerializableExtra("fragmentCls") as? Class<*>
                if (fragmentCls == null) {
                    finish()
                    return
                }
                val args = intent.getBundleExtra("args")
                // The class needs a reachable no-arg constructor. On either exception below, the
                // stack trace is printed and the activity stays open with no fragment.
                val fragment = fragmentCls.newInstance() as Fragment
                fragment.arguments = args
                replaceContent(fragment)
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
