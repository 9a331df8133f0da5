/*
 * Hosts the sign-up flow as a series of fragments: an info step, a kids step and a child form,
 * each swapped in under a tag. When the fragment manager attaches a fragment, the activity
 * connects it back to itself as navigator or listener. The info step also gets a presenter built
 * from the launching intent's sign-up extras. The fragments' navigation callbacks drive the step
 * changes, and leaving the flow relaunches MainActivity with a fade.
 */
package com.renneza.ui.join

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.ApiService
import app.data.SharedData
import app.language.LanguageManager
import app.language.Schedulers
import com.renneza.R
import com.renneza.ui.MainActivity
import com.renneza.ui.widget.Toolbar
import javax.inject.Inject

class JoinActivity :
    JoinHiltActivityBase(),
    ChildActionListener,
    JoinNavigator {

    @Inject lateinit var sharedData: SharedData
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var schedulers: Schedulers

    private fun findInfoFragment(): JoinInfoFragment? {
        val fragment = supportFragmentManager.findFragmentByTag("info")
        return fragment as? JoinInfoFragment
    }

    private fun showInfoFragment() {
        val infoFragment = JoinInfoFragment()
        attachPresenter(infoFragment)
        replaceContent(infoFragment, "info")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.join_page)

        // Edge-to-edge drawing lets content run under the system bars, so the content layout is
        // padded by their insets.
        findViewById<View>(R.id.content_layout).applyWindowInsets()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackButton { view -> closeOnClick(view) }
        toolbar.setTitle(getString(R.string.title_sign_up))
        // The listener is registered before the first fragment is added, so the info fragment's
        // attach is seen and it gets its navigator.
        supportFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->
            onFragmentAttached(fragmentManager, fragment)
        }
        // On a fresh start the info step is created; after recreation the fragment manager
        // restores the fragment by its "info" tag, and only its presenter is rebuilt.
        if (savedInstanceState == null) {
            showInfoFragment()
        } else {
            findInfoFragment()?.let { attachPresenter(it) }
        }
    }

    private fun View.applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val statusBars: Insets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars())
            view.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
            // Consuming the insets stops them from reaching child views, which would otherwise pad
            // a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Lazy, so the intent is read on first use rather than at construction; each extra is null
     * when absent.
     */
    private val tokenExtra: String? by lazy { intent?.getStringExtra("token") }
    private val uidExtra: String? by lazy { intent?.getStringExtra("uid") }
    private val emailExtra: String? by lazy { intent?.getStringExtra("email") }
    private val nickExtra: String? by lazy { intent?.getStringExtra("nick") }
    /**
     * For example, "kakao" maps to KAKAO, while a missing or unknown value falls back to MAIL.
     */
    private val snsType: JoinInfoFragment.JoinMethod by lazy {
        when (intent?.getStringExtra("sns")) {
            "fb" -> JoinInfoFragment.JoinMethod.FACEBOOK
            "kakao" -> JoinInfoFragment.JoinMethod.KAKAO
            else -> JoinInfoFragment.JoinMethod.MAIL
        }
    }

    private fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        when (fragment) {
            is JoinInfoFragment -> fragment.setNavigator(this)
            is KidsInfoFragment -> fragment.setNavigationListener(this)
            is ChildFormFragment -> fragment.setListener(this)
        }
    }

    /**
     * Builds a presenter for the given view from the intent extras, the password rules in
     * resources and the current language, and keeps no reference to it; languageCode is null when
     * no language resolves.
     */
    private fun attachPresenter(fragment: JoinMvpView) {
        val sns = snsType
        val uid = uidExtra
        val email = emailExtra
        val token = tokenExtra
        val nick = nickExtra

        val passwordRules = resources.getStringArray(R.array.account_verification_function).toList()
        val language = LanguageManager.getLanguage(this)
        val languageCode = language?.code
        SignUpPresenterImpl(
            fragment,
            sns,
            uid,
            token,
            email,
            nick,
            languageCode,
            sharedData,
            SignUpRepository(apiService),
            schedulers,
            passwordRules,
            LanguageManager.getLanguage(this),
        )
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    /**
     * Whatever activity returns, and with any result, this one reports result 999 and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(999, null)
        finish()
    }

    override fun onNextClicked() {
        replaceContent(KidsInfoFragment(), "child")
    }

    override fun onCancel() {
        replaceContent(ChildFormFragment(), "ask")
    }

    /**
     * Finishing and cancelling both lead to the child form step, tagged "ask".
     */
    override fun finishJoin() = onCancel()

    override fun navigateToMain() = onBackClicked()

    /**
     * Navigating to main and going back both restart MainActivity with the flags below and a fade
     * instead of the default transition.
     */
    override fun onBackClicked() {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.addFlags(32768)
        mainIntent.addFlags(268435456)
        startActivity(mainIntent)
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object
}
