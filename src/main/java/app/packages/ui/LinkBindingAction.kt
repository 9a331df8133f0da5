/*
 * Wires a link row so each bind shows the item's text and a tap opens the item's link through
 * openWebView.
 */
package app.packages.ui

import app.language.RennezaUtil
import android.view.View
import app.ui.binding.TextRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object LinkBindingAction {

	fun bindLinkText(delegateBinding: AdapterDelegateViewBindingViewHolder<LinkTextItem, TextRowBinding>) {
		delegateBinding.binding.textView.setOnClickListener(fun(view: View) {
			// The item is read when the tap happens, so a recycled row opens the link of the item
			// it shows now.
			val item = delegateBinding.item
			RennezaUtil.openWebView(delegateBinding.context, item.link)
		})

		delegateBinding.bind {
			delegateBinding.binding.textView.text = delegateBinding.item.text
		}
	}
}
