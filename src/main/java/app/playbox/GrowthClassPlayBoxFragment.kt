/*
 * Shows the play items of one growth class, read as a stream from Room by the growth class id in
 * its arguments, and lets the user flip each item's checked state on the server. Build it through
 * newInstance, because the id and the start position are only read back from the arguments bundle.
 */
package app.playbox

import com.renneza.R
import android.os.Bundle
import app.content.dao.GrowthClassDao
import app.entity.PlayBoxEntity
import app.feed2.HiddenLinkPlayAdapter
import app.language.ErrorUtil
import app.language.ToastHelper
import app.ui.applySchedulersToSingle

class GrowthClassPlayBoxFragment : BaseGrowthFragment() {

    companion object {
        fun newInstance(
            growthClassId: Int,
            position: Int
        ): GrowthClassPlayBoxFragment = GrowthClassPlayBoxFragment().apply {
            // These keys must match the ones read back by growthClassId and onCreate.
            arguments = Bundle().apply {
                putInt("growth_class_id", growthClassId)
                putInt("position", position)
            }
        }
    }

    /**
     * Lazy, so the arguments are read on first use rather than at construction; with no arguments
     * the id falls back to 0.
     */
    private val growthClassId by lazy { arguments?.getInt("growth_class_id") ?: 0 }

    override var currentPosition: Int = 0

    lateinit var growthClassDao: GrowthClassDao

    lateinit var toast: ToastHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read again from the arguments on every create, so a fragment made without newInstance
        // starts at position 0.
        currentPosition = arguments?.getInt("position") ?: 0
    }

    override fun loadItems(): io.reactivex.Flowable<List<PlayBoxEntity>> {
        return growthClassDao.loadByGrowthClassId(growthClassId)
    }

    override fun screenName(): String = "growth_class_playbox"

    override fun createAdapter(): HiddenLinkPlayAdapter {
        return HiddenLinkPlayAdapter(playDao) { item ->
            val checked = item.checked ?: false
            apiService.setGrowthClassPlayBoxChecked(item.id, !checked)
                // Store the toggled state once the server accepts it: the pages and the counts read it from Room
                .doOnSuccess { playBoxDao.update(item.copy(checked = !checked)) }
                .applySchedulersToSingle(schedulers)
                .subscribe({
                    // The toast only follows a change from unchecked to checked; unchecking
                    // succeeds without a message.
                    if (!checked) {
                        toast.showResourceShort(R.string.success_added_to_history)
                    }
                }, {
                    ErrorUtil.handleApiError(context, it, true)
                })
        }
    }

}
