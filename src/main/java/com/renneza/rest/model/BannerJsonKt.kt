package com.renneza.rest.model

/**
 * get the  default aspect ratio
 */
internal val List<BannerJson>.defaultAspectRatio
    get() = asSequence().map { it.aspectRatio }.firstOrNull() ?: 1f
