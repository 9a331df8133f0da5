package com.renneza.rest.model

/**
 * get the  default aspect ratio
 */
internal fun List<BannerJson>.getDefaultAspectRatio() =
    asSequence().map { it.aspectRatio }.firstOrNull() ?: 1f
