package app.di

import M9.J_2
import app.api.AuthInterceptor
import app.api.LoggingInterceptor
import v9.z_2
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

    }

    /**
     * Creates a retrofit instance for the main API host.
     */
    fun buildProdRetrofit(builder: J_2.b_2): J_2 {
        return builder
            .c("https://api.sample-host.example/")
            .b(O9.a_2.f())
            .e()
    }

    /**
     * Creates a retrofit instance for the new API host.
     */
    fun buildDevRetrofit(builder: J_2.b_2): J_2 {
        // Differs from buildProdRetrofit only in host and in the factory passed to b().
        return builder
            .c("https://new-api.sample-host.example/")
            .b(P9.a_2.f())
            .e()
    }

    /**
     * Creates the HTTP client builder with 30-second timeouts,
     * the header interceptor and a LoggingInterceptor.
     */
    fun createHttpClientBuilder(headerInterceptor: AuthInterceptor): z_2.a_2 {
        return z_2.a_2().apply {
            // Both values are 30 seconds; keep them matching the figure in the KDoc above.
            G(30, TimeUnit.SECONDS)
            H(30, TimeUnit.SECONDS)
            // Added before LoggingInterceptor; the order of these two a() calls is the order they
            // are registered.
            a(headerInterceptor)
            a(LoggingInterceptor())
        }
    }

    /**
     * Creates a retrofit instance for the main API host with a call adapter factory.
     */
    fun buildRetrofitWithRx(builder: J_2.b_2): J_2 {
        // Same host and first factory as buildProdRetrofit, plus one extra factory added through
        // a() before building.
        return builder
            .c("https://api.sample-host.example/")
            .b(O9.a_2.f())
            .a(N9.g_2.d())
            .e()
    }

    /**
     * Creates a new retrofit builder that uses the given client.
     */
    fun newRetrofitBuilder(client: z_2): J_2.b_2 {
        // Only the client is set here; host and factories come from the build methods.
        return J_2.b_2()
            .g(client)
    }
}
