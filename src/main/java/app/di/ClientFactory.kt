package app.di

import okhttp3.OkHttpClient

/**
 * Factory for creating HTTP client instances.
 */
class ClientFactory {

    /**
     * Builds a client from the given builder.
     *
     * @param builder The configured client builder
     * @return A new client instance
     */
    fun buildClient(builder: OkHttpClient.Builder): OkHttpClient {
        // All configuration happens in createHttpClientBuilder; this only finishes the builder.
        return builder.build()
    }
}
