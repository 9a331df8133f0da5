/*
 * Checks, through resolveLanguage, which sections and flags each Language's config turns on.
 * Korean gets nearly everything, Indonesian a smaller set, and Chinese and a null language stay at
 * the defaults. Flags are read both as properties and through accessor calls, and each test pins
 * its language's values one by one.
 */
package app.language

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which features each language's config turns on (ConfigResolver / AppConfigs). */
class ConfigResolverTest {
    /**
     * Korean is the widest config, but some of its flags stay off.
     */
    @Test
    fun koreanGetsTheFullConfig() {
        val config = resolveLanguage(Language.Korean)
        assertTrue(config.permissions().isRequired())
        assertTrue(config.features.isTodayOfferEnabled)
        assertTrue(config.features.isTestsEnabled)
        assertTrue(config.features().facebookEnabled())
        assertTrue(config.snsLoginConfig().isKakaoEnabled())
        assertTrue(config.invite.isAvailable)
        assertTrue(config.settings().requiresPhoneVerification())
        assertTrue(config.search.isEnabled)
        assertTrue(config.searchTabConfig().isGrowthClassEnabled())
        // The search tab's package entry is off even though the package section below is on, so
        // the two flags are set apart from each other.
        assertFalse(config.searchTabConfig().isPackageEnabled())
        assertTrue(config.growthClass.isVisible)
        assertTrue(config.packageSection.isEnabled)
        // Share and billing stay off even in the fullest config.
        assertFalse(config.shareConfig.isEnabled)
        assertFalse(config.billingConfig().isReady())
        assertTrue(config.myPage.isEnabled)
    }

    @Test
    fun indonesianGetsFacebookGrowthClassAndInvite() {
        // Facebook is on but Kakao is off here, unlike Korean.
        val config = resolveLanguage(Language.Indonesian)
        assertTrue(config.features().facebookEnabled())
        assertFalse(config.features().kakaoEnabled())
        // An empty block replaces the section default, so invite and growth class stay on.
        assertTrue(config.invite.isAvailable)
        // Indonesian has no phone check, no package section, no required permissions and no today
        // offer.
        assertFalse(config.settings().requiresPhoneVerification())
        assertTrue(config.growthClass.isVisible)
        assertTrue(config.searchTabConfig().isGrowthClassEnabled())
        assertFalse(config.packageSection.isEnabled)
        assertFalse(config.permissions().isRequired())
        assertFalse(config.features.isTodayOfferEnabled)
    }

    @Test
    fun chineseAndUnknownKeepTheDefaults() {
        // Chinese turns on WeChat login and keeps every content section tested here off.
        val chinese = resolveLanguage(Language.Chinese)
        assertTrue(chinese.login.weChat)
        assertFalse(chinese.features().facebookEnabled())
        assertFalse(chinese.search.isEnabled)
        assertFalse(chinese.invite.isAvailable)
        assertFalse(chinese.growthClass.isVisible)
        assertFalse(chinese.packageSection.isEnabled)
        val minimal = resolveLanguage(null)
        // A null language must equal the Chinese config with only WeChat login turned off.
        // Equality covers every other field, so any field where the two configs differ fails this
        // line.
        assertEquals(chinese.copy(login = chinese.login.copy(weChat = false)), minimal)
    }
}
