/*
 * Builds the ordered rows of a "my page" menu from user data and AppConfig feature flags, and
 * pushes each full list to MyPageView. onConfirm first shows a list built from the cached user, or
 * an empty one. It then rebuilds the whole list each time the user-data stream or the
 * recent-package count emits. Every subscription goes into one CompositeDisposable, and onDismiss
 * clears it. close deletes the current user through ApiService and reports the outcome to the
 * view.
 */
package com.renneza.ui.mypage

import app.api.ApiService
import com.renneza.rest.model.UserData
import app.config.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import app.ui.applySchedulersToFlowable
import app.user.UserDataSource
import app.language.CrashLogger
import app.language.RennezaUtil
import app.language.RecentPackagesCache
import app.language.Schedulers
import java.text.NumberFormat

/**
 * kakaoQnaEnabled is not read from config. It still needs config.login.isAvailable before the
 * QNA_KAKAO row appears.
 */
class MyPagePresenterImpl(
    private val view: MyPageView,
    private val config: AppConfig,
    private val schedulers: Schedulers,
    private val apiService: ApiService,
    private val kakaoQnaEnabled: Boolean,
) : MyPagePresenter {

    /**
     * Holds the streams from onConfirm and close. Clearing it cancels them, and the container
     * stays usable, so onConfirm can subscribe again later.
     */
    private val disposables = CompositeDisposable()
    /**
     * startWith(0) gives combineLatest a count right away, so the menu does not wait for the
     * recent-packages cache to emit.
     */
    private val savedPackageCount = RecentPackagesCache.getRecent()
        .map { it.size }
        .startWith(0)
    /**
     * LATEST keeps only the newest user data if the main thread falls behind. The Flowable form is
     * what Flowables.combineLatest takes.
     */
    private val userData = UserDataSource.observeUserData().toFlowable(BackpressureStrategy.LATEST)

    /**
     * With null data, nickname and email are blank, there is no invite code, stats show 0 and
     * every count text is "".
     */
    private fun showDefaultMenu() {
        view.showItems(buildMenuItems(null, 0))
    }

    /**
     * A null count becomes an empty string, not "0". Formatting follows the default locale, so
     * 12345 becomes "12,345" in an English locale.
     */
    private fun format(instance: NumberFormat, value: Number?): String {
        return if (value == null) "" else instance.format(value)
    }

    /**
     * Always returns 34 entries in a fixed order. A hidden row stays as a null in its slot instead
     * of being removed, so every position matches the numbers in the list below.
     */
    private fun buildMenuItems(data: UserData?, packageCount: Int?): List<MyPageItem?> {
        // The purchase section is shown when packages or growth classes are offered
        val showPurchase =
            config.packageSection.isEnabled || config.growthClass.isAvailable
        // Created on each build, so the list follows the locale in effect at that moment.
        val instance = NumberFormat.getInstance()
        val userHeader = MyPageItem.UserHeader(
            nickname = data?.nickname ?: "",
            email = data?.email ?: "",
            inviteCode = if (config.invite.isAvailable && data != null) {
                data.uid
            } else null
        )
        // packageCount is only read here. A null count shows as 0.
        val stats = if (config.packageSection.isEnabled)
            MyPageItem.UserStats(
                couponCount = data?.couponCount ?: 0,
                cartCount = data?.cartItemsCount ?: 0,
                wishlistCount = data?.wishlistCount ?: 0,
                packageCount = packageCount ?: 0,
            )
        else null
        val buyTitle = if (showPurchase) MyPageItem.Section.buy() else null
        // showPurchase is always true when packageSection is enabled, so this row depends only on
        // packageSection.isEnabled. The same holds for point.
        val profile = if (showPurchase && config.packageSection.isEnabled)
            MyPageItem.Item(MyPageItem.Item.Type.MY_PACKAGE)
        else null
        val coin = if (showPurchase && config.growthClass.isAvailable)
            MyPageItem.Item(
                type = MyPageItem.Item.Type.COIN,
                valueText = format(instance, data?.coin?.toDouble()),
            )
        else null
        val point = if (showPurchase && config.packageSection.isEnabled)
            MyPageItem.Item(
                type = MyPageItem.Item.Type.POINT,
                valueText = format(instance, data?.point),
            )
        else null
        // The divider after the purchase section disappears with it. The three later dividers are
        // always present.
        val itemDivider = if (showPurchase) MyPageItem.Divider else null
        val studyTitle = MyPageItem.Section.study()
        val playBox = MyPageItem.Item(
            type = MyPageItem.Item.Type.MY_PLAY_BOX,
            valueText = format(instance, data?.playBoxesCount),
        )
        val myPlayBoxComment = MyPageItem.Item(
            type = MyPageItem.Item.Type.MY_PLAY_BOX_COMMENT,
            valueText = format(instance, data?.playCommentsCount),
        )
        val myStoryBox = MyPageItem.Item(
            type = MyPageItem.Item.Type.MY_STORY_BOX,
            valueText = format(instance, data?.myStoryBoxesCount),
        )
        val myStoryComment = MyPageItem.Item(
            type = MyPageItem.Item.Type.MY_STORY_COMMENT,
            valueText = format(instance, data?.storyCommentsCount),
        )
        val packagePlayBox = if (config.packageSection.isEnabled)
            MyPageItem.Item(
                type = MyPageItem.Item.Type.PACKAGE_PLAY_BOX,
                valueText = format(instance, data?.myPackagePlayBoxesCount),
            )
        else null
        val growthPlayBox = if (config.growthClass.isAvailable)
            MyPageItem.Item(
                type = MyPageItem.Item.Type.GROWTH_CLASS_PLAY_BOX,
                valueText = format(instance, data?.myGrowthClassPlayBoxesCount),
            )
        else null
        val itemDivider2 = MyPageItem.Divider
        val profileTitle = MyPageItem.Section.profile()
        val editProfile = MyPageItem.Item(
            type = MyPageItem.Item.Type.MY_INFO
        )
        val babyInfo = MyPageItem.Item(
            type = MyPageItem.Item.Type.BABY_INFO,
        )
        val changePassword = MyPageItem.Item(
            type = MyPageItem.Item.Type.PASSWORD,
        )
        val alarm = MyPageItem.Item(
            type = MyPageItem.Item.Type.ALARM,
        )
        val language = MyPageItem.Item(
            type = MyPageItem.Item.Type.LANGUAGE,
        )
        val itemDivider3 = MyPageItem.Divider
        val supportTitle = MyPageItem.Section.support()
        // The APP_DESC row depends on the myPage flag, unlike the other support rows.
        val notice = if (config.myPage.isEnabled)
            MyPageItem.Item(
                type = MyPageItem.Item.Type.APP_DESC
            )
        else null
        val faq = MyPageItem.Item(
            type = MyPageItem.Item.Type.FAQ
        )
        val qnaEmail = MyPageItem.Item(
            type = MyPageItem.Item.Type.QNA_EMAIL
        )
        val qnaKakao = if (kakaoQnaEnabled && config.login.isAvailable)
            MyPageItem.Item(type = MyPageItem.Item.Type.QNA_KAKAO)
        else null
        val itemDivider4 = MyPageItem.Divider
        val appInfoTitle = MyPageItem.Section.appInfo()
        val share = MyPageItem.Item(
            type = MyPageItem.Item.Type.SHARE,
        )
        val rate = MyPageItem.Item(
            type = MyPageItem.Item.Type.RATE,
        )
        val closeAccount = MyPageItem.Item(
            type = MyPageItem.Item.Type.CLOSE_ACCOUNT,
        )
        val version = MyPageItem.Item(
            type = MyPageItem.Item.Type.VERSION,
        )
        val logout = MyPageItem.Item(
            type = MyPageItem.Item.Type.LOGOUT
        )
        // A row's position changes only if this list changes, not when a flag turns off, because
        // hidden rows remain as nulls.
        return listOf(
            userHeader,       // 0
            stats,            // 1
            buyTitle,         // 2
            profile,          // 3
            coin,             // 4
            point,            // 5
            itemDivider,      // 6
            studyTitle,       // 7
            playBox,          // 8
            myPlayBoxComment, // 9
            myStoryBox,       // 10
            myStoryComment,   // 11
            packagePlayBox,   // 12
            growthPlayBox,    // 13
            itemDivider2,      // 14
            profileTitle,     // 15
            editProfile,      // 16
            babyInfo,         // 17
            changePassword,   // 18
            alarm,            // 19
            language,         // 20
            itemDivider3,     // 21
            supportTitle,     // 22
            notice,           // 23
            faq,              // 24
            qnaEmail,         // 25
            qnaKakao,         // 26
            itemDivider4,      // 27
            appInfoTitle,     // 28
            share,            // 29
            rate,             // 30
            closeAccount,     // 31
            version,           // 32
            logout,           // 33
        )

    }

    /**
     * Shows something at once, before the streams below emit. Their first result replaces this
     * list.
     */
    override fun onConfirm() {
        // Show the cached user right away, or an empty menu when there is none
        UserDataSource.getCachedUser()
            .ifPresentOrElse(
                { data -> this.view.showItems(buildMenuItems(data, 0)) },
                { showDefaultMenu() }
            )

        // combineLatest emits only after both sources have emitted. savedPackageCount emits 0 at
        // once, so the first rebuild comes with the first user-data item, and every later change
        // to either source rebuilds the list.
        Flowables.combineLatest(userData, savedPackageCount)
            .applySchedulersToFlowable(schedulers)
            .subscribe(
                { (data, packageCount) ->
                    val items = buildMenuItems(data, packageCount)
                    this.view.showItems(items)
                },
                { e -> CrashLogger.logError("mypage", "subs", e) }
            )
            .addTo(disposables)
        // Its result and errors are both ignored. The call is kept in disposables only so that
        // onDismiss can cancel it.
        RennezaUtil.fetchUserData(false)
            .subscribe({}, {})
            .addTo(disposables)
    }

    override fun onDismiss() {
        // This also cancels a delete started by close() that has not finished, so neither
        // showEmpty nor showError runs.
        disposables.clear()
    }

    // Deletes the current user's account, then notifies the view
    override fun close() {
        // take(1) reads only the current user. If observeUserData never emits, no request is sent
        // and the view gets no callback. The delete runs on the io thread, and both callbacks
        // arrive on the main thread.
        UserDataSource.observeUserData()
            .take(1)
            .flatMapSingle { user ->
                apiService.deleteUser(user.id).subscribeOn(schedulers.ioThread)
            }
            .observeOn(schedulers.mainThread)
            .subscribe(
                { this.view.showEmpty() },
                { this.view.showError(it) }
            )
            .addTo(disposables)
    }
}
