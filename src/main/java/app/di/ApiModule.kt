package app.di

import android.content.Context
import app.api.ApiService
import app.api.AppApi
import app.api.FeedApi
import app.config.AppConfig
import app.data.SharedData
import app.language.ConfigResolver
import app.language.Schedulers
import app.language.ToastHelper
import app.manager.AppComponents
import app.manager.FabricManager
import app.manager.GaManager
import app.manager.KakaoManager
import app.manager.RxJavaManager
import app.manager.StrictManager
import app.manager.WebviewManager
import app.api.PackageApi
import retrofit2.Retrofit
import com.renneza.gcm.GcmHelper

/**
 * Provides the API service interfaces and app-level components.
 */
class ApiModule {

    /**
     * Provides AppApi created from the given retrofit instance.
     */
    fun createMessageApi(
        retrofit: Retrofit
    ): AppApi = retrofit.create(AppApi::class.java)

    /**
     * Provides PackageApi created from the given retrofit instance.
     */
    fun createRewardApi(
        retrofit: Retrofit
    ): PackageApi = retrofit.create(PackageApi::class.java)

    /**
     * Provides FeedApi created from the given retrofit instance.
     */
    fun createAccountApi(
        retrofit: Retrofit
    ): FeedApi = retrofit.create(FeedApi::class.java)

    /**
     * Provides ApiService created from the given retrofit instance.
     */
    fun createAuthApi(
        retrofit: Retrofit
    ): ApiService = retrofit.create(ApiService::class.java)

    /**
     * Provides the AppConfig resolved from the context.
     */
    fun provideAnalyticsManager(context: Context): AppConfig {
        // The name says analytics, but this returns whatever ConfigResolver.resolve gives for the
        // context; nothing is cached here.
        return ConfigResolver.resolve(context)
    }

    /**
     * Provides the GcmHelper.
     */
    fun provideNotificationManager(
        sharedData: SharedData,
        apiService: ApiService
    ): GcmHelper {
        // A new GcmHelper is built on every call, so callers needing one shared instance must hold
        // on to it.
        return GcmHelper(sharedData, apiService)
    }

    /**
     * Provides Schedulers with its default arguments.
     */
    fun provideEmptyState(): Schedulers {
        // Each call returns a fresh Schedulers built with its default arguments.
        return Schedulers()
    }

    /**
     * Provides the ToastHelper.
     */
    fun provideSettingsStore(context: Context): ToastHelper {
        return ToastHelper(context)
    }

    /**
     * Provides the AppComponents container.
     */
    fun createAppComponents(
        webviewManager: WebviewManager,
        gaManager: GaManager,
        kakaoManager: KakaoManager,
        fabricManager: FabricManager,
        strictManager: StrictManager,
        rxJavaManager: RxJavaManager
    ): AppComponents {
        // The managers are passed in the same order as this method's parameters.
        return AppComponents(
            webviewManager,
            gaManager,
            kakaoManager,
            fabricManager,
            strictManager,
            rxJavaManager
        )
    }
}
