package app.config

/**
 * Snapshot from buildAppConfig. Sub-flags such as Search.growthClass are already combined with
 * their section's enabled flag.
 */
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
    data class GrowthClass(
        val enabled: Boolean,
        val creditCard: Boolean,
    )

    data class Home(
        val todayOffer: Boolean,
        val test: Boolean,
    )

    data class Intro(
        val permission: Boolean,
    )

    data class Invite(
        val enabled: Boolean,
        val checkPhone: Boolean,
    )

    data class Login(
        val facebook: Boolean,
        val kakao: Boolean,
        val weChat: Boolean,
    )

    data class MyPage(
        val guide: Boolean,
    )

    data class Package(
        val enabled: Boolean,
        val share: Boolean,
    )

    /**
     * growthClass and package are always false when enabled is false.
     */
    data class Search(
        val enabled: Boolean,
        val growthClass: Boolean,
        val `package`: Boolean,
    )
}
