package app.ui.delegates

import androidx.core.text.HtmlCompat
import app.R
import app.feed.LoadingItem
import app.ui.binding.SingleTextLinearBinding

internal object HeaderBinder : (r6.a_2<LoadingItem, SingleTextLinearBinding>) -> Unit {
  override fun invoke(binding: r6.a_2<LoadingItem, SingleTextLinearBinding>) {
    // The loading string is parsed as HTML in legacy mode (flag 0).
    binding.P().textView.text = HtmlCompat.fromHtml(binding.T(R.string.loading), 0, null, null)
  }
}
