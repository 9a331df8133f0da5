/*
 * Shows the ordered play boxes of one growth class, reading them from the local database and
 * refreshing them from the server. onCreate fetches the class's boxes once, stores them, and
 * rewrites the class's order rows in one transaction. It then emits on flushState, which makes
 * playBoxSource run the database query again. pendingFlush hides any list read while that write is
 * under way, so a half-written order is not shown. Navigator.launch writes the arguments that
 * onAttach reads back.
 */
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
     * True while the server result is being written, so playBoxSource drops any reads in that
     * window.
     */
    private var pendingFlush: Boolean? = false
    /**
     * Starts at true so the first subscriber to playBoxSource gets a query at once; each later
     * true starts another query that is merged into the same stream.
     */
    private val flushState: io.reactivex.processors.BehaviorProcessor<Boolean> = io.reactivex.processors.BehaviorProcessor.createDefault(true)
    private var subscription: io.reactivex.disposables.Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        growthClassId = arguments?.getInt(Navigator.growthClassId) ?: 0
        // A missing or null title falls back to the badges string.
        title = arguments?.getString(Navigator.title) ?: getString(R.string.badges)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscription = apiService.getGrowthClassPlayBoxes(growthClassId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                    { playBoxes ->
                        pendingFlush = true

                        PlayBoxUtils.storePlayBoxes(playBoxes.boxes, playBoxDao, playDao, storyDao, testDao)
                        val boxIds: List<Int> = playBoxes.boxes.map { it.id }

                        // Old rows are deleted first, then orderId takes each box's index in the
                        // server list: ids [7, 3, 9] give orders 0, 1, 2.
                        txRunner.runInTransaction {
                            growthClassDao.deletePlayBoxes(growthClassId)
                            boxIds.forEachIndexed { index, boxId ->
                                growthClassDao.insertPlayBox(GrowthClassPlayBoxEntity(growthClassId = growthClassId, boxId = boxId, orderId = index))
                            }
                        }

                        // The flag is cleared before the emit so that the new query's result
                        // passes the filter.
                        pendingFlush = false
                    flushState.onNext(true)
                    },
                    { error ->
                    ErrorUtil.handleApiError(context, error, true)
                    }
            )
    }

    override fun onDestroy() {
        // Disposing stops the server callback from writing or reporting after the fragment is
        // gone.
        subscription?.dispose()
        subscription = null
        super.onDestroy()
    }

    override val playBoxSource: io.reactivex.Flowable<List<PlayBoxEntity>> get() {
        return flushState.flatMap {
            growthClassDao.getPlayBoxes(growthClassId)
        }.filter {
            // Null counts as not pending.
            pendingFlush != true
        }
    }

    override fun getPlayBox(position: Int): BasePlayBoxFragment {
        return GrowthClassPlayBoxFragment.newInstance(growthClassId, position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setTitle(title.orEmpty())
    }

    companion object Navigator {

        private const val growthClassId = "growthClassId"
        private const val title = "title"

        fun launch(context: Context, growthClassId: Int, title: String?) {
            val args = Bundle()
            args.putInt(Navigator.growthClassId, growthClassId)
            args.putString(Navigator.title, title)

            GenericFragmentActivity.start(context, GrowthClassFragment::class.java, args)
        }

    }
}
