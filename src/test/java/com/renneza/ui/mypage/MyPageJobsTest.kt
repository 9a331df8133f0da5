package com.renneza.ui.mypage

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.SharedData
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
import app.language.Language
import app.language.LanguageManager

/** Issue 14: the my-page menu and the account screens it opens (J37–J46). */
class MyPageJobsTest : MyPageJobs() {

    private fun myPage(nickname: String, kids: List<String> = emptyList()): MainActivity {
        signedIn(nickname, kids)
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java))
        idle()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.myPage
        until("my page shows the user") { main.texts().contains(email) }
        return main
    }

    private fun MainActivity.tap(row: Int) =
        tapRow(find(window.decorView) { it is RecyclerView && it.adapter is MyPageFragment.MyPageAdapter && it.isShown } as RecyclerView, getString(row))

    /** A screen of my page, opened from its row. */
    private fun open(nickname: String, row: Int, kids: List<String> = emptyList()): MyPageActivity {
        myPage(nickname, kids).tap(row)
        return next()
    }

    /** The positive button of the dialog on screen. */
    private fun confirm() {
        when (val d = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            else -> (d as android.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        idle(100)
    }

    private fun MyPageActivity.field(id: Int) = findViewById<TextInputLayout>(id)
    private fun MyPageActivity.type(id: Int, text: String) = field(id).editText!!.setText(text)

    /** J37: the my-page tab shows the user from GET users; a row opens its screen. */
    @Test
    fun myPageShowsUserAndOpensItsScreens() {
        val main = myPage("j37mom")
        assertTrue(main.texts().contains("j37mom"))
        main.tap(R.string.my_page_item_password)
        assertEquals(PasswordChangeFragment::class.java, nextIntent().getSerializableExtra("fragmentCls"))
    }

    /** J40: a wrong current password shows the server's field error and stays; the right one changes it. */
    @Test
    fun passwordChange() {
        val screen = open("j40mom", R.string.my_page_item_password)
        screen.type(R.id.etCurrentPass, "wrongpass1")
        screen.type(R.id.etNewPass, "newsecret1")
        screen.type(R.id.etRePass, "newsecret1")
        screen.findViewById<android.view.View>(R.id.btnChange).performClick()
        until("the field error") { screen.field(R.id.etCurrentPass).error != null }
        assertEquals("Current password is wrong", screen.field(R.id.etCurrentPass).error)
        assertFalse(screen.isFinishing)

        screen.type(R.id.etCurrentPass, password)
        screen.findViewById<android.view.View>(R.id.btnChange).performClick()
        until("the screen closes") { screen.isFinishing }
        assertTrue(call("POST", "sessions?session[email]=$email&session[password]=newsecret1").has("user"))
    }

    /** J40 rules: empty current, short new and mismatched confirmation are refused before any call. */
    @Test
    fun passwordChecksBeforeSending() {
        val screen = open("j40b", R.string.my_page_item_password)
        screen.type(R.id.etNewPass, "short")
        screen.type(R.id.etRePass, "other")
        screen.findViewById<android.view.View>(R.id.btnChange).performClick()
        idle()
        assertEquals(screen.getString(R.string.password_empty_validation_message), screen.field(R.id.etCurrentPass).error)
        assertEquals(screen.getString(R.string.password_short_validation_message), screen.field(R.id.etNewPass).error)
        assertEquals(screen.getString(R.string.password_matching_validation_message), screen.field(R.id.etRePass).error)
        assertFalse(screen.isFinishing)
        assertTrue(call("POST", "sessions?session[email]=$email&session[password]=$password").has("user"))
    }

    /** J38: the address page's choice fills the address; the phone is verified by an SMS code and saved. */
    @Test
    fun addressSearchAndPhoneVerification() {
        val screen = open("j38b", R.string.my_page_item_my_info)
        until("the form is filled") { screen.field(R.id.tilNickname).editText!!.text.toString() == "j38b" }
        screen.findViewById<EditText>(R.id.etAddress1).performClick()
        idle()
        val web = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is android.webkit.WebView } as android.webkit.WebView
        assertEquals("https://www.app.example/daum_address", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("renneza") as JavascriptBridge).setAddress("1 Main St")
        until("the address is filled") { screen.findViewById<EditText>(R.id.etAddress1).text.toString() == "1 Main St" }

        screen.findViewById<android.view.View>(R.id.tvPhoneNumber).performClick()
        idle()
        answer("01099998888")
        until("the code dialog") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.getInputField()?.text?.isEmpty() == true }
        answer(server.smsCode("01099998888")!!)
        until("the server has the new number") { call("GET", "users").getJSONObject("user").optString("phone_number") == "01099998888" }
        assertEquals(screen.getString(R.string.label_phone_certified), screen.findViewById<android.widget.TextView>(R.id.tvPhoneStatus).text.toString())
    }

    /** Types [text] into the input dialog on screen and presses its positive button. */
    private fun answer(text: String) {
        val d = ShadowDialog.getLatestDialog() as MaterialDialog
        d.getInputField().setText(text)
        d.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    /** J41: the switches come from GET notification_settings; turning one off is sent. */
    @Test
    fun notificationSwitches() {
        myPage("j41mom").tap(R.string.my_page_item_alarm)
        val screen = next<com.renneza.ui.GenericFragmentActivity>()
        val regular = screen.findViewById<com.renneza.ui.widget.NotiSwitchView>(R.id.notiRegular)
        until("the settings are shown") { regular.isChecked() }
        regular.setChecked(false)
        until("the server has it off") { !call("GET", "notification_settings").getJSONObject("notification_settings").getBoolean("regular") }
    }

    /** J45: log out after the confirmation: the sign-in is forgotten and the login screen opens. */
    @Test
    fun logout() {
        val main = myPage("j45mom")
        main.tap(R.string.my_page_item_logout)
        confirm()
        assertEquals(LoginActivity::class.java.name, nextIntent().component!!.className)
        until("the token is removed") { SharedData(app).getString("auth_token") == null }
        // The device's push key was deleted on the server (DELETE mobile_keys/{id}) before the sign-in was dropped.
        assertEquals(0, call("POST", "sessions?session[email]=$email&session[password]=$password").getJSONObject("user").getJSONArray("mobile_keys").length())
    }

    /** J46: close account after the confirmation: DELETE users/{id}, then signed out. */
    @Test
    fun closeAccount() {
        val main = myPage("j46mom")
        main.tap(R.string.my_page_item_close_account)
        confirm()
        until("the token is removed") { SharedData(app).getString("auth_token") == null }
        assertNull(SharedData(app).getString("user_mail"))
        assertEquals("Invalid e-mail or password", call("POST", "sessions?session[email]=$email&session[password]=$password").getString("message"))
    }
}
