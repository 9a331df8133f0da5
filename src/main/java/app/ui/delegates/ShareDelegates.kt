/*
 * Builds the delegate for notice items, wiring the share and toggle buttons to callbacks supplied
 * by the caller and showing the content layout only while the notice is open.
 */
package app.ui.delegates

import android.view.View
import app.feed.DiffableItem
import app.feed.NoticeItem
import app.ui.binding.NoticeItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Notice item delegate with share and open/close toggle buttons.
 */
fun createRelatedPackagesHeaderDelegate(
    onShareClicked: () -> Unit,
    onToggleClicked: () -> Unit,
): AdapterDelegate<List<DiffableItem>> {
    return adapterDelegateViewBinding<NoticeItem, DiffableItem, NoticeItemBinding>(
        { inflater, parent ->
            NoticeItemBinding.inflate(inflater, parent, false)
        },
        { item, _, _ -> item is NoticeItem },
    ) {
        // Neither callback receives the item, so the caller must track which notice a click refers
        // to.
        binding.shareButton.setOnClickListener { onShareClicked() }
        binding.toggleButton.setOnClickListener { onToggleClicked() }

        // On a full bind the payload list is empty and the body is rendered; a change notified
        // only with PAYLOAD_OPEN_CHANGED skips that step.
        bind { payload ->
            binding.contentLayout.visibility = if (item.open) View.VISIBLE else View.GONE
            // The toggle's checked state is the inverse of open, so a closed notice shows a
            // checked toggle.
            binding.toggleButton.isChecked = !item.open
            // The HTML body is only re-rendered when more than the open state changed
            if (!payload.contains("PAYLOAD_OPEN_CHANGED")) {
                binding.bodyText.setHtml(item.text)
            }
        }
    }
}
