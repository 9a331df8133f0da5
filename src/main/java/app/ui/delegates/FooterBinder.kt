package app.ui.delegates

import app.R
import app.feed.EmptyItem
import app.ui.binding.SingleTextLinearBinding

internal object FooterBinder : (r6.a_2<EmptyItem, SingleTextLinearBinding>) -> Unit {
  override fun invoke(binding: r6.a_2<EmptyItem, SingleTextLinearBinding>) {
    // This is a plain string resource, unlike the header's HTML-parsed text.
    binding.P().textView.text = binding.T(R.string.no_more_result)
  }
}
