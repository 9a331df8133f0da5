/*
 * Renders the PlayHeader row as one TextView whose text depends only on whether playCount is zero.
 * Zero shows the play_empty string. Any other count builds two lines of styled text from the
 * play_total and play_relative_authors strings, joined by a newline.
 */
package app.packages.ui

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import app.ui.getString
import app.ui.inflateView

class PlayHeaderDelegate :
    AbsListItemAdapterDelegate<PlayHeader, Any, PlayHeaderDelegate.PlayHeaderViewHolder>() {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PlayHeader
    }

    override fun onBindViewHolder(
        item: PlayHeader,
        viewHolder: PlayHeaderViewHolder,
        payloads: List<Any>
    ) {
        with(viewHolder.headerView) {
            text = if (item.playCount == 0) {
                viewHolder.getString(R.string.play_empty)
            } else {
                SpannableStringBuilder()
                    .append(HtmlCompat.fromHtml(
                        viewHolder.getString(R.string.play_total),
                        HtmlCompat.FROM_HTML_MODE_COMPACT))
                    .append("\n")
                    .append(SpannableString(viewHolder.getString(R.string.play_relative_authors))
                        .apply {
                            setSpan(
                                AbsoluteSizeSpan(12, true),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(
                                ForegroundColorSpan(
                                    viewHolder.headerView.resources.getColor(R.color.text_second)),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): PlayHeaderViewHolder {
        val itemView = parent.inflateView(R.layout.list_item_play_header)
        return PlayHeaderViewHolder(itemView)
    }

    class PlayHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerView: TextView = itemView.findViewById(R.id.header)
    }
}
