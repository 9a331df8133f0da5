/*
 * Holds one configuration lambda per section, which buildAppConfig runs against a fresh section
 * builder. Assigning a lambda replaces the default instead of running after it, so invite = {
 * checkPhone = true } leaves enabled at InviteBuilder's own true rather than the false
 * InviteDefaults would set.
 */
package app.config

class AppConfigBuilder {
    var intro: IntroBuilder.() -> Unit = IntroDefaults::apply
    var home: HomeBuilder.() -> Unit = HomeDefaults::apply
    var invite: InviteBuilder.() -> Unit = InviteDefaults::apply
    var login: LoginBuilder.() -> Unit = LoginDefaults::apply
    var search: SearchBuilder.() -> Unit = SearchDefaults::apply
    var growthClass: GrowthClassBuilder.() -> Unit = GrowthClassDefaults::apply
    var packageSection: PackageSectionBuilder.() -> Unit = PackageSectionDefaults::apply
    var myPage: MyPageBuilder.() -> Unit = MyPageDefaults::apply
}

private object IntroDefaults {
    fun apply(builder: IntroBuilder) {
        // Nothing.
    }
}

private object HomeDefaults {
    fun apply(builder: HomeBuilder) {
        // Nothing.
    }
}

private object LoginDefaults {
    fun apply(builder: LoginBuilder) {
        // Nothing.
    }
}

/**
 * This and the next three defaults switch their section off, while the empty ones keep the section
 * builder's initial values.
 */
private object InviteDefaults {
    fun apply(builder: InviteBuilder) {
        builder.enabled = false
    }
}

private object SearchDefaults {
    fun apply(builder: SearchBuilder) {
        builder.enabled = false
    }
}

private object GrowthClassDefaults {
    fun apply(builder: GrowthClassBuilder) {
        builder.enabled = false
    }
}

private object PackageSectionDefaults {
    fun apply(builder: PackageSectionBuilder) {
        builder.enabled = false
    }
}

private object MyPageDefaults {
    fun apply(builder: MyPageBuilder) {
        // Nothing.
    }
}
