/*
 * Fills the header's single text view with the loading string, parsed as HTML.
 */
package app.ui.delegates

import androidx.core.text.HtmlCompat
import app.R
import app.feed.LoadingItem
import app.ui.binding.SingleTextLinearBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object HeaderBinder : (AdapterDelegateViewBindingViewHolder<LoadingItem, SingleTextLinearBinding>) -> Unit {
  override fun invoke(binding: AdapterDelegateViewBindingViewHolder<LoadingItem, SingleTextLinearBinding>) {
    // Flag 0 is legacy mode; with a null image getter and a null tag handler, image and unknown
    // tags get no custom handling.
    binding.binding.textView.text = HtmlCompat.fromHtml(binding.getString(R.string.loading), 0, null, null)
  }
}
