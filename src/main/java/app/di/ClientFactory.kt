package app.di

import v9.z_2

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
    fun buildClient(builder: z_2.a_2): z_2 {
        // All configuration happens in createHttpClientBuilder; this only finishes the builder.
        return builder.b()
    }
}
