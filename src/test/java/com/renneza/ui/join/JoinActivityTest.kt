/*
 * Robolectric tests drive sign-up from the login screen through the join form, with Korean as the
 * saved language, against the server behind LoginJobs. The private helpers chain together:
 * joinForm launches LoginActivity and then the JoinActivity its join button starts, fill types
 * into the "info" fragment and agrees to all terms, nextAndSubmit runs the nickname check and then
 * submits, and signUp waits for the "ask" fragment. The looper is paused, so every step that posts
 * work is followed by waitFor or LoginJobs.idle before the next assertion. Results are checked by
 * reading the user back from the server with the auth token the app saved.
 */
package com.renneza.ui.join

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.language.Language
import app.language.LanguageManager
import app.ui.binding.FormBinding
import com.renneza.R
import com.renneza.databinding.ActLoginBinding
import com.renneza.databinding.FragJoinInfoBinding
import com.renneza.ui.LoginActivity
import com.renneza.ui.MainActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testing.OpenActivities
import testing.LoginJobs
import testing.LoginJobs.launch
import testing.LoginJobs.nextStarted
import testing.LoginJobs.waitFor

/** Sign-up (Korean terms, nickname check, referral code, SMS code) and its children step. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class JoinActivityTest {
    @get:Rule val openActivities = OpenActivities()

    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun korean() {
        // Reading server brings it up before the language is saved, and Korean is saved before any
        // activity launches, so every screen here starts in that language.
        LoginJobs.server
        LanguageManager.saveLanguage(app, Language.Korean)
    }

    /** Login screen › join: the sign-up form. */
    private fun joinForm(): JoinActivity {
        val login = launch<LoginActivity>(Intent(app, LoginActivity::class.java)).get()
        // The content view's first child is the inflated layout root, which is what the generated
        // binding has to bind to.
        ActLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).joinButton.performClick()
        // nextStarted gives the intent that the tap started, and launching it yields the join
        // screen.
        return launch<JoinActivity>(nextStarted()).get()
    }

    /**
     * The cast fails the test at once if no fragment is tagged "info".
     */
    private fun JoinActivity.info() = supportFragmentManager.findFragmentByTag("info") as JoinInfoFragment

    /** Types the form as a new user; the terms' "agree to all" is the Compose row's own call. */
    private fun fill(join: JoinActivity, email: String, nickname: String): FragJoinInfoBinding {
        val b = FragJoinInfoBinding.bind(join.info().requireView())
        b.etMail.setText(email)
        b.etPass.setText("secret123")
        b.etNick.setText(nickname)
        // This is a toggle, so on an untouched form it agrees to all terms; a second call undoes
        // that, as requiredKoreanTermsBlockSubmit relies on.
        join.info().presenter.onAllTermsToggled()
        return b
    }

    /** "Next": the nickname check; then submit. */
    private fun nextAndSubmit(b: FragJoinInfoBinding) {
        b.menuNext.performClick()
        // Next hides itself when the check finishes, and Submit is expected to be enabled only
        // after that.
        waitFor("the nickname check") { b.menuNext.visibility != android.view.View.VISIBLE }
        assertTrue(b.menuSubmit.isEnabled)
        b.menuSubmit.performClick()
    }

    private fun signUp(email: String, nickname: String): JoinActivity {
        val join = joinForm()
        nextAndSubmit(fill(join, email, nickname))
        // A resumed "ask" fragment marks a finished sign-up.
        waitFor("the children question") { join.supportFragmentManager.findFragmentByTag("ask")?.isResumed == true }
        return join
    }

    @Test
    fun signsUpWithReferralAndSmsCode() {
        val referrerToken = LoginJobs.account("j5ref@example.com")
        // Pulls the referrer's uid out of the raw JSON text, with the first capture group holding
        // the value; the !! fails the test if no uid is found.
        val uid = Regex("\"uid\":\"([^\"]+)\"").find(LoginJobs.call("GET", "users", "j5ref@example.com", referrerToken))!!.groupValues[1]
        val join = joinForm()
        val b = fill(join, "j5@example.com", "j5mom")
        val referral = FormBinding.bind(b.referralView.getChildAt(0))
        // The phone row and the code field show only once the app has the server's answer.
        assertFalse(referral.extraRow.isShown || referral.inputLayout.isShown)
        // The uid is typed in lowercase, and the phone row appears only if the app accepts it.
        referral.referralCodeText.setText(uid.lowercase())
        referral.referralCodeOk.performClick()
        waitFor("the phone row") { referral.phoneNumberText.isShown }
        referral.phoneNumberText.setText("01055501234")
        referral.phoneNumberCheck.performClick()
        waitFor("the SMS code field") { referral.inputLayout.isShown }
        // The code is fetched from the server for this number; no button is pressed, so the form
        // confirms as the code is typed, and the wait on the disabled phone field observes that.
        referral.phoneConfirmText.setText(LoginJobs.smsCode("01055501234"))
        waitFor("the phone confirmed") { !referral.phoneNumberText.isEnabled }
        nextAndSubmit(b)
        waitFor("the children question") { join.supportFragmentManager.findFragmentByTag("ask")?.isResumed == true }

        // This is the default preferences file name, and mode 0 is private; the token read here is
        // the one the sign-up saved.
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)
        val user = LoginJobs.call("GET", "users", "j5@example.com", prefs.getString("auth_token", null))
        assertTrue(user, user.contains("\"phone_number_certified\":true"))
        // Only the literal "point":0 followed by a comma is ruled out, so any other point value
        // passes.
        assertTrue(user, user.contains("\"point\":") && !user.contains("\"point\":0,"))
    }

    @Test
    fun takenNicknameIsShownUnderTheField() {
        LoginJobs.account("j5taken@example.com", nickname = "takenmom")
        val join = joinForm()
        val b = fill(join, "j5new@example.com", "takenmom")
        b.menuNext.performClick()
        // The refusal is read from the text of the dialog on screen; Submit is pressed anyway and
        // must not reach the children question.
        waitFor("the nickname refused") { LoginJobs.dialog()?.let { LoginJobs.texts(it.window!!.decorView) }?.contains("already taken") == true }
        b.menuSubmit.performClick()
        LoginJobs.idle()
        assertNull(join.supportFragmentManager.findFragmentByTag("ask"))
    }

    @Test
    fun requiredKoreanTermsBlockSubmit() {
        val join = joinForm()
        val b = fill(join, "j5terms@example.com", "termsmom")
        assertTrue(b.menuSubmit.isEnabled)
        join.info().presenter.onAllTermsToggled() // un-agree all
        assertFalse(b.menuSubmit.isEnabled)
    }

    @Test
    fun entersTwoChildrenThenOpensMain() {
        val join = signUp("j6@example.com", "j6mom")
        join.findViewById<android.view.View>(R.id.join).performClick()
        waitFor("the children form") { join.supportFragmentManager.findFragmentByTag("child")?.isResumed == true }
        val list = join.supportFragmentManager.findFragmentByTag("child")!!.requireView().findViewById<RecyclerView>(R.id.list)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i + 1)!!.itemView // position 0 is the header
        fun child(i: Int, name: String, year: Int, girl: Boolean) {
            row(i).findViewById<EditText>(R.id.nameInput).setText(name)
            row(i).findViewById<EditText>(R.id.birthdayInput).performClick()
            LoginJobs.idle()
            val picker = join.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().last()
            // The month is zero-based, so 4 becomes May; with day 10 that gives the 2021-05-10
            // checked below.
            picker.onDateSetListener.onDateSet(picker, year, 4, 10)
            picker.dismiss()
            if (girl) {
                // Tapping boy and then girl checks that the two radios exclude each other; Minho
                // gets no taps and is expected back as a boy.
                row(i).findViewById<RadioButton>(R.id.boyRadio).performClick()
                row(i).findViewById<RadioButton>(R.id.girlRadio).performClick()
                assertFalse(row(i).findViewById<RadioButton>(R.id.boyRadio).isChecked)
            }
        }
        // The server refuses a birthday to come; Next can be tapped again.
        child(0, "Minji", java.time.Year.now().value + 1, true)
        join.findViewById<android.view.View>(R.id.btn_next).performClick()
        // Next is enabled again once the refused request has returned.
        waitFor("Next again") { join.findViewById<android.view.View>(R.id.btn_next).isEnabled }
        child(0, "Minji", 2021, true)
        // Adding a child creates row 1, and idling binds it before child(1, …) looks it up.
        list.findViewById<android.view.View>(R.id.addChild).performClick()
        LoginJobs.idle()
        child(1, "Minho", 2023, false)
        join.findViewById<android.view.View>(R.id.btn_next).performClick()
        // The last Next leads straight into MainActivity, with no wait in between.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)

        val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)
        val user = LoginJobs.call("GET", "users", "j6@example.com", prefs.getString("auth_token", null))
        assertTrue(user, user.contains("\"fullname\":\"Minji\",\"gender\":\"girl\",\"birthday\":\"2021-05-10\""))
        assertTrue(user, user.contains("\"fullname\":\"Minho\",\"gender\":\"boy\",\"birthday\":\"2023-05-10\""))
        // [^}]* keeps the match inside Minji's object, so Minji must carry feed true even though
        // no feed choice was made here.
        assertTrue(user, Regex("\"fullname\":\"Minji\"[^}]*\"feed\":true").containsMatchIn(user))
    }

    companion object {
        /** The stand-in is pointed at before App builds its Retrofits. */
        @BeforeClass @JvmStatic fun startServer() { LoginJobs.server }
    }
}
