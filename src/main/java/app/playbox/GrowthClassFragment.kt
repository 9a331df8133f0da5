package app.playbox

import app.content.dao.GrowthClassDao
import app.api.ApiService
import app.entity.GrowthClassPlayBoxEntity
import app.entity.PlayBoxEntity
import app.language.ErrorUtil
import app.styleable.PlayBoxUtils
import android.content.Context
import android.os.Bundle
import android.view.View
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import app.db.TxRunner
import javax.inject.Inject

class GrowthClassFragment : PlayBoxListFragment() {

    @Inject lateinit var apiService: ApiService
    @Inject lateinit var growthClassDao: GrowthClassDao
    @Inject lateinit var txRunner: TxRunner
    private var title: String? = null
    private var growthClassId: Int = 0
    /**
     * True while the server result is being written, so observePlayBoxes drops any reads in that
     * window.
     */
    private var pendingFlush: Boolean? = false
    /**
     * Starts at true so the list shows stored rows immediately, before the server reply.
     */
    private val flushState: B8.a_2<Boolean> = B8.a_2.c0(true)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        growthClassId = arguments?.getInt(Navigator.growthClassId) ?: 0
        // The title falls back to the badges string when none is passed.
        title = arguments?.getString(Navigator.title) ?: getString(R.string.badges)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        apiService.getGrowthClassPlayBoxes(growthClassId)
                .B(D8.a_2.c())
            .z(
                    { playBoxes ->
                        pendingFlush = true

                        PlayBoxUtils.storePlayBoxes(playBoxes.boxes, playBoxDelegate, playDao, storyDao, loadPlayBoxes())
                        val boxIds: List<Int> = playBoxes.boxes.map { it.id }

                        // Delete and reinsert run in one transaction, so readers never see a
                        // partial list. orderId keeps server order. For example, boxes [7, 3]
                        // become (7, 0) and (3, 1).
                        txRunner.runInTransaction {
                            growthClassDao.deletePlayBoxes(growthClassId)
                            boxIds.forEachIndexed { index, boxId ->
                                growthClassDao.insertPlayBox(GrowthClassPlayBoxEntity(growthClassId = growthClassId, boxId = boxId, orderId = index))
                            }
                        }

                        pendingFlush = false
                    // Triggers a fresh query once the new rows are committed.
                    flushState.d(true)
                    },
                    { error ->
                    ErrorUtil.handleApiError(context, error, true)
                    }
            )
    }

    /**
     * Re-queries the stored list on every flushState signal, skipping results while a write is in
     * progress.
     */
    override fun observePlayBoxes(): c8.f_2<List<PlayBoxEntity>> {
        return flushState.u {
            growthClassDao.getPlayBoxes(growthClassId)
        }.r {
            pendingFlush != true
        }
    }

    override fun getPlayBox(position: Int): BasePlayBoxFragment {
        return GrowthClassPlayBoxFragment.withProps(growthClassId, position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.setTitle(title)
    }

    companion object Navigator {

        private const val growthClassId = "growthClassId"
        private const val title = "title"

        fun launch(context: Context, growthClassId: Int, title: String?) {
            val args = Bundle()
            args.putInt(Navigator.growthClassId, growthClassId)
            args.putString(Navigator.title, title)

            GenericFragmentActivity.f0.a(context, GrowthClassFragment::class.java, args)
        }

    }
}
