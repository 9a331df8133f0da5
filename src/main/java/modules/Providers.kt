/*
 * Static forwarding points for the dependency graph: each provide method passes its arguments to
 * one method of ApiModule, RetrofitFactory, ClientFactory or CategoryFragmentHelper and returns
 * that method's result unchanged, holding no state of its own. The parameter types imply an order
 * of construction: HttpClientProvider takes an OkHttpClient.Builder, RetrofitBuilderProvider an
 * OkHttpClient, the three Retrofit providers a Retrofit.Builder, and the four API providers a
 * finished Retrofit. Each of these values must exist before it can be passed on. Return types are
 * inferred from the module methods, so changing one of those signatures changes what is provided.
 */
package modules

import android.content.Context
import androidx.fragment.app.Fragment
import app.api.ApiService
import app.api.AuthInterceptor
import app.di.ApiModule
import app.di.CategoryFragmentHelper
import app.di.ClientFactory
import app.di.RetrofitFactory
import app.manager.FabricManager
import app.manager.GaManager
import app.manager.KakaoManager
import app.manager.RxJavaManager
import app.manager.StrictManager
import app.manager.WebviewManager
import com.renneza.ui.playpackage.landing.category.PackageCategoryPresenter
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// The module bindings AppComponent calls, each joined to the module method that builds it.

object ApiServiceProvider {
    @JvmStatic
    fun provide(module: ApiModule, retrofit: Retrofit) = module.createAuthApi(retrofit)
}

object AppApiProvider {
    @JvmStatic
    fun provide(module: ApiModule, retrofit: Retrofit) = module.createMessageApi(retrofit)
}

object PackageApiProvider {
    @JvmStatic
    fun provide(module: ApiModule, retrofit: Retrofit) = module.createRewardApi(retrofit)
}

object ContentApiProvider {
    @JvmStatic
    fun provide(module: ApiModule, retrofit: Retrofit) = module.createAccountApi(retrofit)
}

/**
 * Needs a SharedData and an ApiService besides the module, so both must already be built when this
 * binding is resolved.
 */
object GcmHelperProvider {
    @JvmStatic
    fun provide(module: ApiModule, sharedData: app.data.SharedData, apiService: ApiService) =
        module.provideNotificationManager(sharedData, apiService)
}

object SchedulersProvider {
    @JvmStatic
    fun provide(module: ApiModule) = module.provideEmptyState()
}

object ToastHelperProvider {
    @JvmStatic
    fun provide(module: ApiModule, context: Context) = module.provideSettingsStore(context)
}

object SettingsStoreProvider {
    @JvmStatic
    fun provide(module: ApiModule, context: Context) = module.provideAnalyticsManager(context)
}

/** The six entries are the six managers, in ApiModule's order. */
object WorkerRegistryProvider {
    @JvmStatic
    fun provide(
        module: ApiModule,
        webviewManager: WebviewManager,
        gaManager: GaManager,
        kakaoManager: KakaoManager,
        fabricManager: FabricManager,
        strictManager: StrictManager,
        rxJavaManager: RxJavaManager
    ) = module.createAppComponents(webviewManager, gaManager, kakaoManager, fabricManager, strictManager, rxJavaManager)
}

/** Retrofit of ApiService and PackageApi: Rx call adapter (ApiService returns Observables). */
object RetrofitProvider {
    @JvmStatic
    fun provide(module: RetrofitFactory, builder: Retrofit.Builder) = module.buildRetrofitWithRx(builder)
}

/** Retrofit of AppApi (suspend calls, Gson). */
object AppApiRetrofitProvider {
    @JvmStatic
    fun provide(module: RetrofitFactory, builder: Retrofit.Builder) = module.buildProdRetrofit(builder)
}

/** Retrofit of the feed API (suspend calls, Moshi adapters). */
object ContentRetrofitProvider {
    @JvmStatic
    fun provide(module: RetrofitFactory, builder: Retrofit.Builder) = module.buildDevRetrofit(builder)
}

object RetrofitBuilderProvider {
    @JvmStatic
    fun provide(module: RetrofitFactory, client: OkHttpClient) = module.newRetrofitBuilder(client)
}

object HttpClientBuilderProvider {
    @JvmStatic
    fun provide(module: RetrofitFactory, authInterceptor: AuthInterceptor) = module.createHttpClientBuilder(authInterceptor)
}

object HttpClientProvider {
    @JvmStatic
    fun provide(module: ClientFactory, builder: OkHttpClient.Builder) = module.buildClient(builder)
}

/**
 * The three category providers take a fragment or presenter built elsewhere and return what
 * CategoryFragmentHelper makes of it, reading no other input.
 */
object CategoryViewProvider {
    @JvmStatic
    fun provide(helper: CategoryFragmentHelper, fragment: Fragment) = helper.asCategoryView(fragment)
}

object CategoryTitleProvider {
    @JvmStatic
    fun provide(helper: CategoryFragmentHelper, fragment: Fragment) = helper.getCategory(fragment)
}

object CategoryPresenterProvider {
    @JvmStatic
    fun provide(helper: CategoryFragmentHelper, presenter: PackageCategoryPresenter) = helper.asPresenterContract(presenter)
}
