/*
 * Fills the footer's single text view with the no_more_result string.
 */
package app.ui.delegates

import app.R
import app.feed.EmptyItem
import app.ui.binding.SingleTextLinearBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object FooterBinder : (AdapterDelegateViewBindingViewHolder<EmptyItem, SingleTextLinearBinding>) -> Unit {
  override fun invoke(binding: AdapterDelegateViewBindingViewHolder<EmptyItem, SingleTextLinearBinding>) {
    // The text is fixed, so it is set once when the holder is created rather than in a bind block.
    binding.binding.textView.text = binding.getString(R.string.no_more_result)
  }
}
