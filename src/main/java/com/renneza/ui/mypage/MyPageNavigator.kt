/*
 * Turns each my-page action into a screen launch from the context it was built with. Web pages
 * open in the in-app web view with URLs from buildUrl. Native screens start through
 * MyPageActivity.start, which hosts the given fragment class, through GenericFragmentActivity, or
 * through a screen's own launch method. Mail and the chat app are reached with external intents;
 * when no app can take them the error is swallowed and nothing happens. The class keeps no state
 * beyond the context.
 */
package com.renneza.ui.mypage

import app.user.UserDataSource
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.renneza.R
import com.renneza.rest.model.UserData
import com.renneza.ui.CartFragment
import com.renneza.ui.GenericFragmentActivity
import app.charge.dialog.GrowthClassFragment
import app.mypackage.playbox.PlayboxTabsFragment
import app.playbox.MyPlayBoxFragment
import app.playbox.MyStoryBoxFragment
import app.language.RennezaUtil
import app.language.SiteUrlBuilder

class MyPageNavigator(private val context: Context) {
    fun openRecentVisits() {
        // openRecentVisits and openWishList open the same CartFragment and differ only in the
        // integer they pass.
        CartFragment.launch(context, 1)
    }

    fun openAlarmSettings() {
        GenericFragmentActivity.start(context, MyPageNotificationFragment::class.java)
    }

    /**
     * Each URL gets the given path and the no-navbar flag, then each option pair as a parameter in
     * order. For example, buildUrl("my_pages/comments", "type" to "story") yields the comments
     * page with type=story.
     */
    private fun buildUrl(path: String, vararg options: Pair<String, String>): String {
        val builder = SiteUrlBuilder()
            .setPath(path)
            .addNoNavbar()
        options.forEach { builder.appendParam(it.first, it.second) }
        return builder.buildUri().toString()
    }

    fun openNotifications() {
        RennezaUtil.openWebView(
            context,
            buildUrl("notifications")
        )
    }

    fun openBabyInfo() {
        MyPageActivity.start(context, MyPageChildInfoFragment::class.java)
    }

    fun openWishList() {
        CartFragment.launch(context, 0)
    }

    fun openCoinHistory() {
        RennezaUtil.openWebView(
            context,
            buildUrl("coin_histories")
        )
    }

    fun openCoupons() {
        // Unlike the other web pages, this one is opened through openWebViewWithOption with the
        // flag set to true.
        RennezaUtil.openWebViewWithOption(
            context,
            buildUrl("my_pages/coupons"),
            true
        )
    }

    fun openFaq() {
        RennezaUtil.openWebView(
            context,
            buildUrl("faq")
        )
    }

    fun openGrowthClass() {
        GrowthClassFragment.launch(context)
    }

    fun openAppDescription() {
        RennezaUtil.openWebView(
            context,
            buildUrl("app_desc")
        )
    }

    fun inviteFriends() {
        RennezaUtil.openWebView(
            context,
            buildUrl("invite_friends")
        )
    }

    fun openLanguageSettings() {
        MyPageActivity.start(context, LanguageSettingFragment::class.java)
    }

    fun openKidsProfile() {
        MyPageActivity.start(context, MyInfoFragment::class.java)
    }

    fun openPlayBox() {
        // The explicit null passes no arguments to the fragment.
        GenericFragmentActivity.start(
            context,
            MyPlayBoxFragment::class.java,
            null
        )
    }

    fun openMyPlayBoxComments() {
        RennezaUtil.openWebView(
            context,
            buildUrl(
                "my_pages/comments",
                "type" to "play"
            )
        )
    }

    fun openMyStoryBox() {
        GenericFragmentActivity.start(
            context,
            MyStoryBoxFragment::class.java,
            null
        )
    }

    fun openMyStoryComments() {
        RennezaUtil.openWebView(
            context,
            buildUrl(
                "my_pages/comments",
                "type" to "story"
            )
        )
    }

    fun openPackagePlayBox() {
        GenericFragmentActivity.start(
            context,
            PlayboxTabsFragment::class.java,
            null
        )
    }

    fun openPassword() {
        MyPageActivity.start(context, PasswordChangeFragment::class.java)
    }

    fun openPointHistory() {
        RennezaUtil.openWebView(
            context,
            buildUrl("point_histories")
        )
    }

    fun openPackages() {
        RennezaUtil.openWebView(
            context,
            buildUrl("my_pages/packages")
        )
    }

    fun sendQnaEmail() {
        val mailTo = Uri.fromParts(
            "mailto",
            context.getString(R.string.qna_email_address),
            null
        )
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the address comes from a
        // string resource.
        val intent = Intent(Intent.ACTION_SENDTO, mailTo)
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.msg_customer_center)
        )
        // With no stored user, nickname and email are null and String.format writes them as the
        // text null. The third argument is a fixed string literal.
        val loginInfo = UserDataSource.user().get(null) as UserData?
        val emailBody = String.format(
            context.getString(R.string.msg_customer_center_body),
            loginInfo?.nickname, loginInfo?.email, "8.6.8"
        )
        intent.putExtra(Intent.EXTRA_TEXT, emailBody)
        try {
            context.startActivity(Intent.createChooser(intent, "Send Email"))
        } catch (e: ActivityNotFoundException) {
            // NO-OP: Activity cannot be started when no resolution is found for this intent
        }
    }

    fun openKakaoQna() {
        val chatRoom = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("kakaoplus://plusfriend/home/@example")
        )
        // Pinning the package sends the intent only to that app, so if it is absent startActivity
        // raises ActivityNotFoundException.
        chatRoom.setPackage("com.kakao.talk")
        try {
            context.startActivity(chatRoom)
        } catch (e: ActivityNotFoundException) {
            // NO-OP: KakaoTalk is not installed
        }
    }

    fun openRatePage() {
        RennezaUtil.openPlayStore(context)
    }

    fun openRecentVisitsPage() {
        // Unlike the other MyPageActivity launches, this passes an empty Bundle, so this
        // fragment's arguments are non-null but empty.
        MyPageActivity.start(
            context,
            RecentPackagesFragment::class.java,
            Bundle()
        )
    }

    fun shareApp() {
        RennezaUtil.shareApp(context)
    }

    fun openVersionInfo() {
        MyPageActivity.start(
            context,
            VersionFragment::class.java
        )
    }
}
