/*
 * Variant of PlayAdapter that labels each play row with the box's timetable when one is set and
 * opens play links in the ad-free web view.
 */
package app.feed2

import app.language.RennezaUtil
import android.content.Context
import app.content.dao.PlayDao
import app.entity.PlayBoxEntity
import app.entity.PlayEntity

class AltTitlePlayAdapter(
    playDao: PlayDao,
    clickChecked: (PlayBoxEntity) -> Unit,
    clickMore: (PlayBoxEntity) -> Unit,
): PlayAdapter(playDao, clickChecked, clickMore) {

    override fun formatLabel(item: PlayBoxEntity, play: PlayEntity): String {
        return item.timetable ?: super.formatLabel(item, play)
    }

    override fun openUrl(context: Context, url: String) {
        RennezaUtil.openWebViewWithoutAd(context, url)
    }
}
