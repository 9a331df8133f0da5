/*
 * Binds the news cards in the age panel's nested list. The delegate calls bindItem once per view
 * holder, which registers a tap handler and a bind callback. The callback fills the title and
 * image for whichever card is bound.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateBinding
import android.view.View
import app.feed.CardNewsItem
import app.image.ImageRequestOptions
import app.image.loadImage
import app.language.RennezaUtil
import app.ui.binding.ImageTextBinding
import app.ui.toPixels

internal object ItemDelegateBinder : (AdapterDelegateBinding<CardNewsItem, ImageTextBinding>) -> Unit {

    override fun invoke(binding: AdapterDelegateBinding<CardNewsItem, ImageTextBinding>) =
        bindItem(binding)

    private fun bindItem(binding: AdapterDelegateBinding<CardNewsItem, ImageTextBinding>) {
        // Registered once per holder, not inside bind; it reads binding.item when tapped, so it
        // opens the link of the card bound last.
        binding.binding.root.setOnClickListener {
            with(binding) { onItemRootClicked(this, it) }
        }
        binding.bind {
            binding.binding.textView.text = binding.item.title
            // The image is center-cropped, then all four corners are rounded by 5 dp converted to
            // pixels for the current context.
            binding.binding.image.loadImage(
                binding.item.imageUrl,
                options = listOf(
                    ImageRequestOptions.CenterCrop,
                    ImageRequestOptions.CornerTransform(
                        binding.context.toPixels(dp = 5),
                        corner = ImageRequestOptions.CornerTransform.Corner.ALL
                    )
                )
            )
        }
    }

    private fun onItemRootClicked(binding: AdapterDelegateBinding<CardNewsItem, ImageTextBinding>, view: View) =
        RennezaUtil.openWebView(binding.context, binding.item.link)
}
