package app.api

import com.renneza.rest.model.ApiError
import com.renneza.rest.model.FieldErrorsJson
import com.renneza.rest.model.SignUpErrors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class AccountApiTest : StubApiTestBase() {

    @Test
    fun statusVersionAndSignUpErrors() {
        assertTrue(api.status.blockingGet().success)
        assertTrue(api.getAppVersion(180).blockingFirst().showUpdateDialog)
        assertFalse(api.getAppVersion(187).blockingFirst().showUpdateDialog)
        // A malformed email, the password "short" and an empty nickname fail in one 422 whose body
        // lists a field error for each; comparing as a set ignores their order.
        val e = httpError { api.signup("not-mail", "short", "", null, null, null, "ko", null, null, null).blockingFirst() }
        assertEquals(422, e.code())
        assertEquals(setOf("email", "nickname", "password"), errorBody(e, SignUpErrors::class.java).errors!!.map { it.field }.toSet())
        // A wrong SMS code is answered with success false in a normal response, not with an HTTP
        // error.
        assertFalse(api.confirmSmsCode("01012345678", "000000").blockingGet().success)
    }

    @Test
    fun signUpSignInAndTokens() {
        val user = signUp()
        // getUser on appApi is a suspend function, hence runBlocking, while api returns Rx types
        // read with blockingFirst.
        assertEquals("mom@example.com", runBlocking { appApi.getUser() }.user.email)
        assertEquals(30.0, api.user.blockingFirst().user.coin, 0.0)
        assertTrue(api.user.blockingFirst().user.phoneNumberCertified)
        assertEquals(user.authenticationToken, api.login("mom@example.com", "secret123").blockingFirst().user.authenticationToken)
        assertEquals(401, httpError { api.login("mom@example.com", "wrong").blockingFirst() }.code())
        // Overwriting the stored token makes the next authenticated call fail with 401, so
        // requests carry whatever token sharedData holds at call time.
        sharedData.putString("auth_token", "bad-token")
        assertEquals(401, httpError { api.user.blockingFirst() }.code())
    }

    @Test
    fun snsSessions() {
        assertEquals(404, httpError { api.loginWithSns("kakao", "kakao-token").blockingFirst() }.code())
        val user = api.signupSns("k@example.com", "kim", null, null, null, "ko", "kakao", "42", "kakao-token", false, false, false).blockingFirst().user
        assertEquals(user.id, api.loginWithSns("kakao", "kakao-token").blockingFirst().user.id)
    }

    @Test
    fun nicknameReferralProfileAndPassword() {
        val user = signUp()
        // With the token removed, the nickname and referral checks run signed out; signIn restores
        // the session before updateUser.
        sharedData.remove("auth_token")
        val taken = httpError { api.validateNickname("mom").blockingFirst() }
        assertEquals("This nickname is already taken", errorBody(taken, ApiError::class.java).errorMessage)
        assertEquals("", api.validateNickname("dad").blockingFirst().message)
        assertTrue(api.checkReferralCode(user.uid!!.lowercase()).blockingGet().success)
        assertFalse(api.checkReferralCode("NOPE").blockingGet().success)
        signIn(user)
        api.updateUser("momo", "Kim Mom", "Seoul", "101").blockingFirst()
        assertEquals("momo", api.user.blockingFirst().user.nickname)
        // A wrong current_password gives a single field error and leaves the password unchanged,
        // which the later update with secret123 relies on.
        val e = httpError { api.updatePassword(mapOf("user" to mapOf("current_password" to "x", "password" to "newsecret1", "password_confirmation" to "newsecret1"))).blockingFirst() }
        assertEquals("current_password", errorBody(e, FieldErrorsJson::class.java).errors!!.single().field)
        api.updatePassword(mapOf("user" to mapOf("current_password" to "secret123", "password" to "newsecret1", "password_confirmation" to "newsecret1"))).blockingFirst()
        api.login("mom@example.com", "newsecret1").blockingFirst()
    }

    @Test
    fun kidsAndTheFeedChild() {
        signUp()
        // The birthday is 400 days before today, so daysOld is 400 on any test date; the first kid
        // is expected to become the feed kid although false was sent.
        val first = api.createKid("Alex", "boy", LocalDate.now().minusDays(400).toString(), false).blockingFirst().kid
        assertTrue(first.feed)
        assertEquals(400, first.daysOld)
        val second = api.createKid("Bora", "girl", "2022-03-01", true).blockingFirst().kid
        assertEquals(listOf(second.id), api.user.blockingFirst().user.kids.filter { it.feed }.map { it.id })
        val e = httpError { api.createKid("", "cat", "2999-01-01", null).blockingFirst() }
        assertEquals(setOf("fullname", "gender", "birthday"), errorBody(e, FieldErrorsJson::class.java).errors!!.map { it.field }.toSet())
        api.updateKidFeed(first.id, true).blockingFirst()
        assertEquals(1, api.user.blockingFirst().user.feedKidAge)
        // After the feed kid is deleted, the one remaining kid is expected to carry the feed flag.
        api.deleteKid(first.id).blockingFirst()
        assertTrue(api.user.blockingFirst().user.kids.single().feed)
    }

    @Test
    fun pushKeysAndNotificationSettings() {
        signUp()
        val key = api.createMobileKey("gcm", "fcm-token").blockingGet().mobile_key
        val e = httpError { api.createMobileKey("gcm", "").blockingGet() }
        assertEquals(422, e.code())
        assertEquals("key", errorBody(e, FieldErrorsJson::class.java).errors!!.single().field)
        api.updateMobileKeyEnabled(key.id, false).blockingFirst()
        assertFalse(api.user.blockingFirst().user.mobileKeys.single().enabled)
        assertTrue(api.notificationSettings.blockingFirst().data.marketing)
        api.updateNotificationSetting("marketing", false).blockingFirst()
        assertFalse(api.notificationSettings.blockingFirst().data.marketing)
        assertEquals(404, httpError { api.updateNotificationSetting("sms", true).blockingFirst() }.code())
        api.deleteMobileKey(key.id).blockingGet()
        assertTrue(api.user.blockingFirst().user.mobileKeys.isEmpty())
    }
}
