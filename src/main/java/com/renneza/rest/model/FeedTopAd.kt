/*
 * Holds a single compile-time string constant in a singleton object.
 */
package com.renneza.rest.model

object FeedTopAd {
    const val adUnitId = "ca-app-pub-0000000000000000/0000000000"
}
