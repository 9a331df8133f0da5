/*
 * Gives Robolectric tests a running ApiStubServer and the app's Retrofit services wired to it,
 * built fresh before each test and torn down after it. Setup starts the server, publishes its URL
 * as a system property and then builds one OkHttpClient with an AuthInterceptor over SharedData.
 * Every service shares that client, so credentials that signIn writes go out on later calls.
 * Helpers sign a user up through the SMS flow and catch HTTP failures along with their parsed
 * error bodies.
 */
package app.api

import android.app.Application
import app.data.SharedData
import app.di.ApiModule
import app.di.ClientFactory
import app.di.RetrofitFactory
import app.stub.ApiStubServer
import com.google.gson.Gson
import com.renneza.rest.model.UserData
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * Starts the backend stand-in on 127.0.0.1 and builds the app's Retrofit services the way
 * AppComponent does (RetrofitFactory, ClientFactory, ApiModule, AuthInterceptor), pointed at the
 * stand-in by the renneza.api.url setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class StubApiTestBase {
    protected val server = ApiStubServer()
    protected lateinit var sharedData: SharedData
    protected lateinit var client: OkHttpClient
    protected lateinit var api: ApiService
    protected lateinit var appApi: AppApi
    protected lateinit var feedApi: FeedApi
    protected lateinit var packageApi: PackageApi

    @Before
    fun startServer() {
        server.start()
        // The property is set before any Retrofit is built below. Clearing it in stopServer keeps
        // one test's port out of the next test.
        System.setProperty(RetrofitFactory.API_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        sharedData = SharedData(context)
        val factory = RetrofitFactory()
        val module = ApiModule()
        // One client serves all four services, so the AuthInterceptor reading sharedData applies
        // to each of them.
        client = ClientFactory().buildClient(factory.createHttpClientBuilder(AuthInterceptor(context, sharedData)))
        api = module.createAuthApi(factory.buildRetrofitWithRx(factory.newRetrofitBuilder(client)))
        appApi = module.createMessageApi(factory.buildProdRetrofit(factory.newRetrofitBuilder(client)))
        feedApi = module.createAccountApi(factory.buildDevRetrofit(factory.newRetrofitBuilder(client)))
        packageApi = module.createRewardApi(factory.buildRetrofitWithRx(factory.newRetrofitBuilder(client)))
    }

    @After
    fun stopServer() {
        // The server stops before the property is cleared, and both happen after every test, even
        // a failing one.
        server.stop()
        System.clearProperty(RetrofitFactory.API_URL_PROPERTY)
    }

    /** Signs up with a verified phone number and keeps the credentials as the sign-up screen does. */
    protected fun signUp(email: String = "mom@example.com", nickname: String = "mom", password: String = "secret123"): UserData {
        val phone = "01012345678"
        api.sendSmsCode(phone).blockingGet()
        // The code is read from what the server recorded for this phone. The !! fails the test if
        // no SMS was recorded.
        val code = api.confirmSmsCode(phone, server.smsCode(phone)!!).blockingGet().code
        val user = api.signup(email, password, nickname, phone, code, null, "ko", true, true, false).blockingFirst().user
        // Storing the token in sharedData is what lets later calls through the shared client act
        // as this user.
        signIn(user)
        return user
    }

    protected fun signIn(user: UserData) {
        sharedData.putString("user_mail", user.email)
        sharedData.putString("auth_token", user.authenticationToken)
    }

    /**
     * Runs call and returns the HttpException it throws. Any other exception propagates, and a
     * normal return fails the test. The throw after fail is there only for the return type, since
     * fail already throws.
     */
    protected fun httpError(call: () -> Any?): HttpException {
        try {
            call()
        } catch (e: HttpException) {
            return e
        }
        fail("expected an HTTP error")
        throw AssertionError()
    }

    /** The error body read the way ErrorUtil.parseErrorBody reads it. */
    protected fun <T> errorBody(e: HttpException, type: Class<T>): T = Gson().fromJson(e.response()!!.errorBody()!!.string(), type)
}
