/*
 * Turns an AppConfigBuilder DSL block into an AppConfig. The block first sets or replaces the
 * per-section lambdas. Each build function then makes a new section builder, runs that section's
 * lambda on it and copies its fields into the matching AppConfig type. Search's growthClass and
 * package flags, GrowthClass's creditCard and Package's share are ANDed with their section's
 * enabled value at this step.
 */
package app.config

fun buildAppConfig(block: AppConfigBuilder.() -> Unit): AppConfig {
    val builder = AppConfigBuilder().apply(block)
    return AppConfig(
        intro = builder.buildIntro(),
        home = builder.buildHome(),
        invite = builder.buildInvite(),
        login = builder.buildLogin(),
        search = builder.buildSearch(),
        growthClass = builder.buildGrowthClass(),
        `package` = builder.buildPackageSection(),
        myPage = builder.buildMyPage(),
    )
}

private fun AppConfigBuilder.buildIntro(): AppConfig.Intro {
    return IntroBuilder().run {
        // Unqualified names inside run resolve on the section builder first, so intro here means
        // AppConfigBuilder's lambda only because IntroBuilder has no member of that name.
        intro.invoke(this)
        AppConfig.Intro(
            permission = permission,
        )
    }
}

private fun AppConfigBuilder.buildHome(): AppConfig.Home {
    return HomeBuilder().run {
        home.invoke(this)
        AppConfig.Home(
            todayOffer = todayOffer,
            test = test,
        )
    }
}

private fun AppConfigBuilder.buildLogin(): AppConfig.Login {
    return LoginBuilder().run {
        login.invoke(this)
        AppConfig.Login(
            facebook = facebook,
            kakao = kakao,
            weChat = weChat,
        )
    }
}

private fun AppConfigBuilder.buildInvite(): AppConfig.Invite {
    return InviteBuilder().run {
        invite.invoke(this)
        AppConfig.Invite(
            enabled = enabled,
            checkPhone = checkPhone,
        )
    }
}

private fun AppConfigBuilder.buildSearch(): AppConfig.Search {
    return SearchBuilder().run {
        search.invoke(this)
        AppConfig.Search(
            enabled = enabled,
            growthClass = enabled && growthClass,
            `package` = enabled && packageSection,
        )
    }
}

private fun AppConfigBuilder.buildGrowthClass(): AppConfig.GrowthClass {
    return GrowthClassBuilder().run {
        growthClass.invoke(this)
        AppConfig.GrowthClass(
            enabled = enabled,
            creditCard = enabled && creditCard,
        )
    }
}

private fun AppConfigBuilder.buildPackageSection(): AppConfig.Package {
    return PackageSectionBuilder().run {
        packageSection.invoke(this)
        AppConfig.Package(
            enabled = enabled,
            share = enabled && share,
        )
    }
}

private fun AppConfigBuilder.buildMyPage(): AppConfig.MyPage {
    return MyPageBuilder().run {
        myPage.invoke(this)
        AppConfig.MyPage(
            guide = guide,
        )
    }
}
