/*
 * Robolectric tests open each screen of the my-page tab for a freshly signed-in account and check
 * both the UI and what the server holds afterwards. myPage signs in, runs an optional setup,
 * launches MainActivity and switches to the my-page tab; open then taps a row by its label and
 * returns the activity that was started. The helpers inherited from MyPageJobs (until, idle, call,
 * next, nextIntent) step the main looper and read server state, so each interaction is followed by
 * a wait on a visible or server-side result. confirm and answer press the positive button of
 * whichever dialog Robolectric recorded last.
 */
package com.renneza.ui.mypage

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.SharedData
import app.user.UserDataSource
import com.renneza.rest.model.UserData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.renneza.R
import com.renneza.ui.IntroActivity
import com.renneza.ui.LoginActivity
import com.renneza.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import org.robolectric.shadows.ShadowDialog
import testing.MyPageJobs
import android.view.View
import android.widget.TextView
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.WebViewActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint

/** The my-page menu and the account screens it opens. */
class MyPageJobsTest : MyPageJobs() {

    /**
     * The setup runs after signedIn and before launch, so any preference change, installed package
     * or server call it makes is in place when MainActivity starts.
     */
    private fun myPage(nickname: String, kids: List<String> = emptyList(), setup: () -> Unit = {}): MainActivity {
        signedIn(nickname, kids)
        setup()
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java))
        idle()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.myPage
        // Waiting for the email, rather than the nickname, confirms that the user was loaded into
        // the page.
        until("my page shows the user") { main.texts().contains(email) }
        return main
    }

    /**
     * Only a shown RecyclerView with the my-page adapter is taken, which skips hidden lists; the
     * row is matched by its label text.
     */
    private fun MainActivity.tap(row: Int) =
        tapRow(find(window.decorView) { it is RecyclerView && it.adapter is MyPageFragment.MyPageAdapter && it.isShown } as RecyclerView, getString(row))

    /** A screen of my page, opened from its row. */
    private fun open(nickname: String, row: Int, kids: List<String> = emptyList(), setup: () -> Unit = {}): MyPageActivity {
        myPage(nickname, kids, setup).tap(row)
        return next()
    }

    /** The positive button of the dialog on screen. */
    private fun confirm() {
        // The dialog may be an AppCompat or a framework AlertDialog, and anything else fails the
        // cast.
        when (val d = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            else -> (d as android.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        idle(100)
    }

    private fun MyPageActivity.field(id: Int) = findViewById<TextInputLayout>(id)
    private fun MyPageActivity.type(id: Int, text: String) = field(id).editText!!.setText(text)

    /** The my-page tab shows the user from GET users; a row opens its screen. */
    @Test
    fun myPageShowsUserAndOpensItsScreens() {
        val main = myPage("j37mom")
        assertTrue(main.texts().contains("j37mom"))
        main.tap(R.string.my_page_item_password)
        // The started intent names the fragment class that its host activity should show.
        assertEquals(PasswordChangeFragment::class.java, nextIntent().getSerializableExtra("fragmentCls"))
    }

    /** A wrong current password shows the server's field error and stays; the right one changes it. */
    @Test
    fun passwordChange() {
        val screen = open("j40mom", R.string.my_page_item_password)
        screen.type(R.id.etCurrentPass, "wrongpass1")
        screen.type(R.id.etNewPass, "newsecret1")
        screen.type(R.id.etRePass, "newsecret1")
        screen.findViewById<android.view.View>(R.id.btnChange).performClick()
        until("the field error") { screen.field(R.id.etCurrentPass).error != null }
        // The exact text is the server's field error, shown unchanged under the field.
        assertEquals("Current password is wrong", screen.field(R.id.etCurrentPass).error)
        assertFalse(screen.isFinishing)

        // password is the account's real one, so the same form now succeeds.
        screen.type(R.id.etCurrentPass, password)
        screen.findViewById<android.view.View>(R.id.btnChange).performClick()
        until("the screen closes") { screen.isFinishing }
        // Signing in with the new password shows that the change reached the server.
        assertTrue(call("POST", "sessions?session[email]=$email&session[password]=newsecret1").has("user"))
    }

    /** Rules: empty current, short new and mismatched confirmation are refused before any call. */
    @Test
    fun passwordChecksBeforeSending() {
        val screen = open("j40b", R.string.my_page_item_password)
        screen.type(R.id.etNewPass, "short")
        screen.type(R.id.etRePass, "other")
        screen.findViewById<android.view.View>(R.id.btnChange).performClick()
        idle()
        // All three rules report at once: the current password is empty, "short" is too short, and
        // "other" does not match.
        assertEquals(screen.getString(R.string.password_empty_validation_message), screen.field(R.id.etCurrentPass).error)
        assertEquals(screen.getString(R.string.password_short_validation_message), screen.field(R.id.etNewPass).error)
        assertEquals(screen.getString(R.string.password_matching_validation_message), screen.field(R.id.etRePass).error)
        assertFalse(screen.isFinishing)
        // The old password still signs in, so no change was sent.
        assertTrue(call("POST", "sessions?session[email]=$email&session[password]=$password").has("user"))
    }

    /** The form holds the signed-in user's data even after another user's form; an empty nickname is refused; save sends the form. */
    @Test
    fun editMyInfo() {
        // This first form belongs to j38old; it is edited but never saved.
        val other = open("j38old", R.string.my_page_item_my_info)
        until("the first form is filled") { other.field(R.id.tilNickname).editText!!.text.toString() == "j38old" }
        other.findViewById<EditText>(R.id.etAddress1).setText("9 Old Rd")
        // The setup runs after j38mom is signed in, so j38mom's address1 on the server is 2 Side
        // St before the form loads.
        val screen = open("j38mom", R.string.my_page_item_my_info) { call("PUT", "users?user[address1]=2 Side St") }
        until("the form is filled") { screen.field(R.id.tilNickname).editText!!.text.toString() == "j38mom" }
        // The form shows the server's address, not the 9 Old Rd typed into the earlier form.
        assertEquals("2 Side St", screen.findViewById<EditText>(R.id.etAddress1).text.toString())
        screen.type(R.id.tilNickname, "")
        until("the empty nickname is refused") { screen.field(R.id.tilNickname).error != null }
        assertEquals(screen.getString(R.string.msg_idcheck_input_id), screen.field(R.id.tilNickname).error)
        // An empty nickname both shows the error and disables Save.
        assertFalse(screen.findViewById<View>(R.id.btnSave).isEnabled)

        screen.type(R.id.tilNickname, "j38new")
        screen.findViewById<EditText>(R.id.etName).setText("Kim")
        // Save stays off until the new nickname is accepted, which is why this step waits.
        until("the nickname is accepted") { screen.findViewById<View>(R.id.btnSave).isEnabled }
        screen.findViewById<View>(R.id.btnSave).performClick()
        until("the screen closes") { screen.isFinishing }
        val user = call("GET", "users").getJSONObject("user")
        // The server holds the new nickname and name, along with the address the form loaded.
        assertEquals(listOf("j38new", "Kim", "2 Side St"), listOf("nickname", "fullname", "address1").map { user.getString(it) })
    }

    /** The address page's choice fills the address; the phone is verified by an SMS code and saved. */
    @Test
    fun addressSearchAndPhoneVerification() {
        val screen = open("j38b", R.string.my_page_item_my_info)
        until("the form is filled") { screen.field(R.id.tilNickname).editText!!.text.toString() == "j38b" }
        screen.findViewById<EditText>(R.id.etAddress1).performClick()
        idle()
        // The address dialog's WebView is found in the dialog's view tree, and its last loaded URL
        // is checked next.
        val web = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is android.webkit.WebView } as android.webkit.WebView
        assertEquals("https://www.app.example/daum_address", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("renneza") as JavascriptBridge).setAddress("1 Main St")
        until("the address is filled") { screen.findViewById<EditText>(R.id.etAddress1).text.toString() == "1 Main St" }

        screen.findViewById<android.view.View>(R.id.tvPhoneNumber).performClick()
        idle()
        // The first input dialog takes the phone number.
        answer("01099998888")
        // A later dialog with an empty input field is the code dialog.
        until("the code dialog") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.getInputField()?.text?.isEmpty() == true }
        // This is the code the server issued for this number.
        answer(server.smsCode("01099998888")!!)
        // The number is saved on the server first, and then the status label shows it as
        // certified.
        until("the server has the new number") { call("GET", "users").getJSONObject("user").optString("phone_number") == "01099998888" }
        until("shown as certified") { screen.findViewById<android.widget.TextView>(R.id.tvPhoneStatus).text.toString() == screen.getString(R.string.label_phone_certified) }
    }

    /** Types [text] into the input dialog on screen and presses its positive button. */
    private fun answer(text: String) {
        val d = ShadowDialog.getLatestDialog() as MaterialDialog
        d.getInputField().setText(text)
        d.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    /** The switches come from GET notification_settings; turning one off is sent. */
    @Test
    fun notificationSwitches() {
        myPage("j41mom").tap(R.string.my_page_item_alarm)
        val screen = next<com.renneza.ui.GenericFragmentActivity>()
        val regular = screen.findViewById<com.renneza.ui.widget.NotiSwitchView>(R.id.notiRegular)
        // A checked switch means the server's stored setting has been loaded.
        until("the settings are shown") { regular.isChecked() }
        regular.setChecked(false)
        until("the server has it off") { !call("GET", "notification_settings").getJSONObject("notification_settings").getBoolean("regular") }
    }

    /** The feed time row opens the picker at the stored time; the picked time is sent and shown. */
    @Test
    fun feedTime() {
        myPage("j41time").tap(R.string.my_page_item_alarm)
        val screen = next<GenericFragmentActivity>()
        val time = screen.findViewById<TextView>(R.id.notiFeedTime)
        // The stored time is shown on a 12-hour clock as 9:00.
        until("the stored time is shown") { time.isShown && time.text.toString() == "9:00" }
        screen.findViewById<View>(R.id.notiFeedTimeLayout).performClick()
        var picker: TimePickerDialog? = null
        // Keeps the fragment found by its tag; the wait ends once that fragment's dialog exists.
        until("the picker opens") { (screen.supportFragmentManager.findFragmentByTag("time-dialog") as? TimePickerDialog).also { picker = it }?.dialog != null }
        val dial = picker!!.dialog!!.window!!.decorView
        (find(dial) { it is RadialPickerLayout } as RadialPickerLayout).setTime(Timepoint(20, 30))
        dial.findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        // The server stores minutes since midnight, so 20:30 is 20 * 60 + 30 = 1230.
        until("the server has 20:30") { call("GET", "users").getJSONObject("user").getInt("feed_scheduled_at") == 20 * 60 + 30 }
        // The row shows 20:30 as 8:30, the 12-hour form.
        until("the row shows it") { time.text.toString() == "8:30" }
    }

    /** The account's children are listed; one renamed, one removed, one added and made the feed child, then saved. */
    @Test
    fun editChildren() {
        val screen = open("j39mom", R.string.my_page_item_baby_info, kids = listOf("Mina", "Joon"))
        val list = screen.findViewById<RecyclerView>(R.id.list)
        // Mina and Joon come from the account's kids, in that order.
        until("the children are listed") { names(list) == listOf("Mina", "Joon") }
        row(list, 0).findViewById<EditText>(R.id.nameInput).setText("Minji")
        // Removing row 1 drops Joon.
        row(list, 1).findViewById<View>(R.id.removeChild).performClick()
        idle(100)
        // After the removal, row 1 holds the add control, and the new child takes that position.
        row(list, 1).findViewById<View>(R.id.addChild).performClick()
        idle(100)
        val added = row(list, 1)
        added.findViewById<EditText>(R.id.nameInput).setText("Hana")
        added.findViewById<View>(R.id.girlRadio).performClick()
        added.findViewById<View>(R.id.birthdayInput).performClick()
        var picker: DatePickerDialog? = null
        until("the date picker opens") { (screen.supportFragmentManager.findFragmentByTag("DatePicker") as? DatePickerDialog).also { picker = it }?.dialog != null }
        // The month is zero-based, so (2024, 2, 1) is 2024-03-01, as checked below.
        picker!!.onDayOfMonthSelected(2024, 2, 1)
        picker!!.dialog!!.window!!.decorView.findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        idle(100)
        // The feed choice moves to Hana.
        row(list, 1).findViewById<View>(R.id.feedRadio).performClick()
        idle(100)
        screen.findViewById<View>(R.id.nextButton).performClick()
        until("the screen closes") { screen.isFinishing }
        val kids = call("GET", "users").getJSONObject("user").getJSONArray("kids")
        // Each kid is formatted as "name feed birthday" for the feed child and "name feed gender"
        // otherwise; the expected server order puts Hana before Minji, and Joon is gone.
        assertEquals(listOf("Hana true 2024-03-01", "Minji false girl"), (0 until kids.length()).map { kids.getJSONObject(it) }
            .map { "${it.getString("fullname")} ${it.getBoolean("feed")} ${if (it.getBoolean("feed")) it.getString("birthday") else it.getString("gender")}" })
    }

    private fun row(list: RecyclerView, pos: Int): View {
        // A measure and layout pass at 1080x1920 lays out the rows, so
        // findViewHolderForAdapterPosition finds a holder after adds and removals; without it the
        // !! can fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * The last adapter position is left out, so only name rows are read.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount - 1).map { row(list, it).findViewById<EditText>(R.id.nameInput).text.toString() }

    /** A confirmed language is saved on the server and here, and the app restarts at the intro in it. */
    @Test
    fun changeLanguage() {
        val screen = open("j42mom", R.string.my_page_item_language)
        tapRow(screen.findViewById(R.id.recyclerView3), screen.getString(R.string.mypage_language_chinese))
        idle(100)
        // Confirms the language change in the dialog.
        confirm()
        var intent: Intent? = null
        // Drains the started-activity queue until an IntroActivity intent turns up; other intents
        // are skipped, and the sequence ends when the queue returns null.
        until("the intro is started") { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == IntroActivity::class.java.name }.also { intent = it } != null }
        assertEquals("zh", call("GET", "users").getJSONObject("user").getString("first_language"))
        // Launching that intent shows the intro comes up in the new locale.
        assertEquals("zh", launch<IntroActivity>(intent!!).resources.configuration.locales[0].language)
    }

    /** With a newer release the version screen offers the update, which opens the store. */
    @Test
    fun versionInfo() {
        val main = myPage("j43mom")
        // A release number higher than this build's makes the version screen offer the update.
        server.release(190)
        try {
            main.tap(R.string.my_page_item_version)
            val screen = next<MyPageActivity>()
            val update = screen.findViewById<View>(R.id.updateButton)
            until("the update is offered") { update.isShown }
            assertEquals("8.6.8", screen.findViewById<TextView>(R.id.currentVersionText).text.toString())
            update.performClick()
            val store = nextIntent()
            // The store intent targets the Play Store app and this package's details page.
            assertEquals("com.android.vending", store.`package`)
            assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
        } finally {
            // finally restores 187, so later tests see no update.
            server.release(187)
        }
    }

    /** The help and social rows hand over to web pages, the mail app, KakaoTalk, the share sheet and the store. */
    @Test
    fun helpAndSocialRows() {
        // KakaoTalk installed: the Kakao channel row is shown only then.
        val main = myPage("j44mom") { shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.kakao.talk" }) }
        main.tap(R.string.my_page_item_faq)
        val faq = nextIntent()
        assertEquals("https://www.app.example/faq?no_navbar=true", faq.dataString)
        // Launching the FAQ intent checks that the web screen actually loads a page.
        val web = find(launch<WebViewActivity>(faq).window.decorView) { it is android.webkit.WebView } as android.webkit.WebView
        until("the page is loaded") { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl.contains("faq"))
        val list = find(main.window.decorView) { it is RecyclerView && it.adapter is MyPageFragment.MyPageAdapter } as RecyclerView
        list.scrollToPosition(0)
        // Row 0 holds two buttons, and each opens its own web page.
        row(list, 0).findViewById<View>(R.id.dialog_action).performClick()
        assertEquals("https://www.app.example/invite_friends?no_navbar=true", nextIntent().dataString)
        row(list, 0).findViewById<View>(R.id.dialog_close).performClick()
        assertEquals("https://www.app.example/notifications?no_navbar=true", nextIntent().dataString)

        main.tap(R.string.my_page_item_qna_email)
        // The mail intent comes wrapped in a chooser and is read from EXTRA_INTENT; its body must
        // carry the nickname, the email and the app version.
        val mail = nextIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.let { it.contains("j44mom") && it.contains(email) && it.contains("8.6.8") })
        main.tap(R.string.my_page_item_qna_kakao)
        // The Kakao row's deep link is aimed at the KakaoTalk package.
        nextIntent().let { assertEquals("kakaoplus://plusfriend/home/@example", it.dataString); assertEquals("com.kakao.talk", it.`package`) }
        main.tap(R.string.my_page_item_share)
        // Sharing uses the same chooser wrapping, and its text must contain the app link.
        val share = nextIntent().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(main.getString(R.string.link_to_app)))
        main.tap(R.string.my_page_item_rate)
        assertEquals("com.android.vending", nextIntent().`package`)
    }

    /** Log out after the confirmation: the sign-in is forgotten and the login screen opens. */
    @Test
    fun logout() {
        // A fresh process: no user in memory, so MainActivity signs in itself (the sign-in event App acts on).
        val main = myPage("j45mom") { UserDataSource.save(UserData.EMPTY) }
        main.tap(R.string.my_page_item_logout)
        confirm()
        // Confirming the logout starts the login screen.
        assertEquals(LoginActivity::class.java.name, nextIntent().component!!.className)
        // The auth token in shared data is cleared.
        until("the token is removed") { SharedData(app).getString("auth_token") == null }
        // The device's push key was deleted on the server (DELETE mobile_keys/{id}) before the sign-in was dropped.
        assertEquals(0, call("POST", "sessions?session[email]=$email&session[password]=$password").getJSONObject("user").getJSONArray("mobile_keys").length())
    }

    /** With no push key (no Play services here, as on a phone without them): log out still forgets the sign-in. */
    @Test
    fun logoutWithoutPushKey() {
        // Removing the push key before launch gives a device that has none.
        val main = myPage("j45b") { SharedData(app).remove("gcm_mobile_key") }
        main.tap(R.string.my_page_item_logout)
        confirm()
        until("the token is removed") { SharedData(app).getString("auth_token") == null }
    }

    /** Close account after the confirmation: DELETE users/{id}, then signed out. */
    @Test
    fun closeAccount() {
        val main = myPage("j46mom") { UserDataSource.save(UserData.EMPTY) }
        main.tap(R.string.my_page_item_close_account)
        confirm()
        until("the token is removed") { SharedData(app).getString("auth_token") == null }
        // The saved email is removed as well.
        assertNull(SharedData(app).getString("user_mail"))
        // The server now refuses the old credentials, so the account is gone.
        assertEquals("Invalid e-mail or password", call("POST", "sessions?session[email]=$email&session[password]=$password").getString("message"))
    }
}
