/*
 * Variant of PlayAdapter with no more-action: rows use the box description as their label when
 * present, hide the container view, and open play links in the ad-free web view.
 */
package app.feed2

import app.language.RennezaUtil
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.content.dao.PlayDao
import app.entity.PlayBoxEntity
import app.entity.PlayEntity

class HiddenLinkPlayAdapter(
    playDao: PlayDao,
    clickChecked: (PlayBoxEntity) -> Unit,
): PlayAdapter(playDao, clickChecked, null) {

    override fun formatLabel(item: PlayBoxEntity, play: PlayEntity): String {
        return item.description ?: super.formatLabel(item, play)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PlayViewHolder {
        val holder = super.onCreateViewHolder(parent)
        // Hidden because no more-callback is passed, so a tap on the container would do nothing.
        holder.container?.visibility = View.GONE
        return holder
    }

    override fun openUrl(context: Context, url: String) {
        RennezaUtil.openWebViewWithoutAd(context, url)
    }
}
