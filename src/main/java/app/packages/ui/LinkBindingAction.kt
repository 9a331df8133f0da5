package app.packages.ui

import android.view.View
import app.ui.binding.TextRowBinding
import r6.a_2
import util.WebViewLauncher

internal object LinkBindingAction {

	fun bindLinkText(delegateBinding: a_2<LinkTextItem, TextRowBinding>) {
		// The item is read inside the listener on every click, so a recycled row opens the link of
		// its current item.
		delegateBinding.P().textView.setOnClickListener(fun(view: View) {
			val item = delegateBinding.S()
			WebViewLauncher.openWebView(delegateBinding.R(), item.link)
		})

		delegateBinding.O {
			delegateBinding.P().textView.text = delegateBinding.S().text
		}
	}
}
