/*
 * Wraps Glide loading for image views behind a small set of request options. Every ImageView entry
 * point and ImageLoader.load funnel into loadImage, which merges the option list with an optional
 * extra option. It adds a quarter-size preview request when Thumbnail is present and turns the
 * rest into bitmap transformations applied in list order. AppImageLoader instead returns a request
 * manager bound to a fragment's lifecycle.
 */
package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop as GlideCenterCrop
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * What an image request does beyond loading the url: crops, rounded corners, a colour overlay, or a
 * low-resolution preview first.
 */
sealed class ImageRequestOptions {
    object Basic : ImageRequestOptions()
    object Default : ImageRequestOptions()
    object Thumbnail : ImageRequestOptions()
    object CenterCrop : ImageRequestOptions()

    class CornerTransform(val radius: Int, val corner: Corner = Corner.ALL) : ImageRequestOptions() {
        enum class Corner { ALL, TOP, LEFT }
    }

    class Overlay(val color: Int) : ImageRequestOptions()
}

/**
 * Maps one option to its Glide transformation. Basic, Default and Thumbnail give null, which
 * mapNotNull in loadImage drops. CornerTransform always uses a margin of 0.
 */
private fun ImageRequestOptions.toTransformation(): Transformation<Bitmap>? = when (this) {
    ImageRequestOptions.CenterCrop -> GlideCenterCrop()
    is ImageRequestOptions.CornerTransform -> RoundedCornersTransformation(radius, 0, when (corner) {
        ImageRequestOptions.CornerTransform.Corner.ALL -> RoundedCornersTransformation.CornerType.ALL
        ImageRequestOptions.CornerTransform.Corner.TOP -> RoundedCornersTransformation.CornerType.TOP
        ImageRequestOptions.CornerTransform.Corner.LEFT -> RoundedCornersTransformation.CornerType.LEFT
    })
    is ImageRequestOptions.Overlay -> ColorFilterTransformation(color)
    else -> null
}

/**
 * Loads [url] into this view with the transformations applied in list order.
 */
fun ImageView.loadImage(url: String?, options: List<ImageRequestOptions> = emptyList(), transform: ImageRequestOptions? = null) {
    // The extra transform is appended last: options [CenterCrop] with transform CornerTransform(8)
    // crops first, then rounds the cropped bitmap.
    val all = options + listOfNotNull(transform)
    var request = Glide.with(this).load(url)
    if (ImageRequestOptions.Thumbnail in all) {
        // The preview loads the same url at 0.25 of the target size and shows until the full image
        // is ready.
        request = request.thumbnail(Glide.with(this).load(url).sizeMultiplier(0.25f))
    }
    val transformations = all.mapNotNull { it.toTransformation() }
    // With no mapped transformation the request is left with Glide's own defaults.
    if (transformations.isNotEmpty()) {
        request = request.transform(*transformations.toTypedArray())
    }
    request.into(this)
}

/**
 * The single options value goes before the transforms list in the merged order.
 */
fun ImageView.load(url: String?, options: ImageRequestOptions? = null, transforms: List<ImageRequestOptions> = emptyList()) =
    loadImage(url, listOfNotNull(options) + transforms)

fun ImageView.loadImageWithTransforms(url: String?, transformations: List<ImageRequestOptions>) =
    loadImage(url, transformations)

object ImageLoader {
    // @JvmOverloads gives Java callers the two-, three- and four-argument forms. options lands
    // before transform in the merged list even though it comes last here.
    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, url: String?, transform: ImageRequestOptions? = null, options: ImageRequestOptions? = null) =
        view.loadImage(url, listOfNotNull(options), transform)
}

/**
 * The Glide request manager tied to a fragment's lifecycle, handed to the list delegates.
 */
object AppImageLoader {
    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
}
