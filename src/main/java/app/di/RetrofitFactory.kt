package app.di

import app.api.AuthInterceptor
import app.api.LoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Factory for creating and configuring the HTTP client and retrofit instances.
 *
 * This factory centralizes the configuration of:
 * - Timeouts
 * - Interceptors
 * - Converter and call adapter factories
 */
class RetrofitFactory {

    companion object {
        /**
         * System property that points every API host at another server, e.g.
         * "http://127.0.0.1:8080/" for the local stand-in. Unset, the given hosts are used.
         */
        const val API_URL_PROPERTY = "renneza.api.url"

        private fun baseUrl(host: String): String = System.getProperty(API_URL_PROPERTY) ?: host
    }

    /**
     * Creates a retrofit instance for the main API host.
     */
    fun buildProdRetrofit(builder: Retrofit.Builder): Retrofit {
        return builder
            .baseUrl(baseUrl("https://api.sample-host.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Creates a retrofit instance for the new API host.
     */
    fun buildDevRetrofit(builder: Retrofit.Builder): Retrofit {
        // Differs from buildProdRetrofit only in host and in the factory passed to addConverterFactory().
        return builder
            .baseUrl(baseUrl("https://new-api.sample-host.example/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    /**
     * Creates the HTTP client builder with 30-second timeouts,
     * the header interceptor and a LoggingInterceptor.
     */
    fun createHttpClientBuilder(headerInterceptor: AuthInterceptor): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            // Both values are 30 seconds; keep them matching the figure in the KDoc above.
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // Added before LoggingInterceptor; the order of these two addInterceptor() calls is the order they
            // are registered.
            addInterceptor(headerInterceptor)
            addInterceptor(LoggingInterceptor())
        }
    }

    /**
     * Creates a retrofit instance for the main API host with a call adapter factory.
     */
    fun buildRetrofitWithRx(builder: Retrofit.Builder): Retrofit {
        // Same host and first factory as buildProdRetrofit, plus one extra factory added through
        // addCallAdapterFactory() before building.
        return builder
            .baseUrl(baseUrl("https://api.sample-host.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Creates a new retrofit builder that uses the given client.
     */
    fun newRetrofitBuilder(client: OkHttpClient): Retrofit.Builder {
        // Only the client is set here; host and factories come from the build methods.
        return Retrofit.Builder()
            .client(client)
    }
}
