/*
 * Holds the built, read-only feature flags, one nested data class per screen section, with getters
 * or functions that expose its Boolean fields under the names the screens ask for. Values arrive
 * already combined by buildAppConfig, so dependent flags such as Search.package are false whenever
 * their section's enabled is false. The outer accessors only hand back whole sections or wrap a
 * single flag, and keep no state of their own.
 */
package app.config

data class AppConfig(
    val intro: Intro,
    val home: Home,
    val login: Login,
    val invite: Invite,
    val search: Search,
    val growthClass: GrowthClass,
    val `package`: Package,
    val myPage: MyPage,
) {
    // Accessor forms the screens read. Each answers one of the flags above.
    val packageSection: Package get() = `package`
    /**
     * The property form of features yields the home section, while the function form features()
     * yields login.
     */
    val features: Home get() = home
    /**
     * Builds a new Share on every read from package.share, which is already false when the package
     * section is disabled.
     */
    val shareConfig: Share get() = Share(`package`.share)
    fun features(): Login = login
    fun snsLoginConfig(): Login = login
    fun billingConfig(): GrowthClass = growthClass
    fun searchTabConfig(): Search = search
    fun permissions(): Intro = intro
    fun settings(): Invite = invite

    // My info's nickname and name rows; no language's config turns them off
    val nicknameFeature: Feature get() = Feature(true)
    val nameFeature: Feature get() = Feature(true)

    data class Feature(val isActive: Boolean)

    data class Share(
        val isEnabled: Boolean,
    )

    data class GrowthClass(
        val enabled: Boolean,
        val creditCard: Boolean,
    ) {
        val isVisible: Boolean get() = enabled
        val isAvailable: Boolean get() = enabled
        fun isReady(): Boolean = creditCard
    }

    data class Home(
        val todayOffer: Boolean,
        val test: Boolean,
    ) {
        val isTodayOfferEnabled: Boolean get() = todayOffer
        val isTestsEnabled: Boolean get() = test
    }

    data class Intro(
        val permission: Boolean,
    ) {
        val isEnabled: Boolean get() = permission
        fun isRequired(): Boolean = permission
    }

    data class Invite(
        val enabled: Boolean,
        val checkPhone: Boolean,
    ) {
        val isAvailable: Boolean get() = enabled
        fun requiresPhoneVerification(): Boolean = checkPhone
    }

    data class Login(
        val facebook: Boolean,
        val kakao: Boolean,
        val weChat: Boolean,
    ) {
        /**
         * Availability follows kakao alone; facebook and weChat do not affect it, and weChat has
         * no accessor here.
         */
        val isAvailable: Boolean get() = kakao
        fun isFacebookEnabled(): Boolean = facebook
        fun isKakaoEnabled(): Boolean = kakao
        fun facebookEnabled(): Boolean = facebook
        fun kakaoEnabled(): Boolean = kakao
    }

    data class MyPage(
        val guide: Boolean,
    ) {
        val isEnabled: Boolean get() = guide
    }

    data class Package(
        val enabled: Boolean,
        val share: Boolean,
    ) {
        val isEnabled: Boolean get() = enabled
    }

    data class Search(
        val enabled: Boolean,
        val growthClass: Boolean,
        val `package`: Boolean,
    ) {
        val isEnabled: Boolean get() = enabled
        fun isPackageEnabled(): Boolean = `package`
        fun isGrowthClassEnabled(): Boolean = growthClass
    }
}
