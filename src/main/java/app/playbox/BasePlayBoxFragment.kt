/*
 * Shows a vertical list of play box entries that a subclass supplies as a stream, optionally
 * narrowed to checked or unchecked entries by filterMode. The adapter is built once in onCreate
 * and attached to the recycler in onViewCreated. Each onResume subscribes to playBoxSource, and
 * each onPause drops that subscription. Entries are filtered off the main thread and handed to the
 * adapter on the main thread. The nested adapter diffs each new list against the previous one,
 * uses entity ids as stable ids, and falls back to an empty spacer row for items that no delegate
 * claims.
 */
package app.playbox

import com.renneza.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.feed2.StoryAdapter
import app.language.CrashLogger
import com.renneza.R
import javax.inject.Inject

abstract class BasePlayBoxFragment : BaseFragment() {
    @Inject
    lateinit var playBoxDao: app.content.dao.PlayBoxDao

    @Inject
    lateinit var playDao: app.content.dao.PlayDao

    @Inject
    lateinit var storyDao: app.content.dao.StoryDao

    @Inject
    lateinit var apiService: app.api.ApiService

    @Inject
    lateinit var schedulers: app.language.Schedulers

    lateinit var adapter: PlayBoxAdapter
    private var disposable: io.reactivex.disposables.Disposable? = null

    protected abstract val playBoxDelegate: app.feed2.PlayAdapter
    protected abstract val playBoxSource: io.reactivex.Flowable<List<app.entity.PlayBoxEntity>>
    abstract val filterMode: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than in onViewCreated, so the same adapter and its current items are
        // reused when the view is recreated; the abstract playBoxDelegate must already be usable
        // at this point.
        adapter = PlayBoxAdapter(storyDao, playBoxDelegate)
    }

    override fun onResume() {
        super.onResume()
        loadPlayBoxes()
    }

    override fun onPause() {
        super.onPause()
        // Disposing here stops list updates while the screen is not resumed; onResume subscribes
        // again through loadPlayBoxes.
        disposable?.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_playboxes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.playbox_recycler_view)
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            requireActivity(),
            androidx.recyclerview.widget.RecyclerView.VERTICAL,
            false
        )
        recyclerView.adapter = adapter
    }

    fun loadPlayBoxes() {
        // Any earlier subscription is dropped first, so repeated calls never leave two streams
        // feeding the adapter.
        disposable?.dispose()
        // subscribeOn moves the subscription and the filtering map onto the io scheduler, and
        // observeOn delivers results on the main thread, where the adapter is updated. Errors are
        // only logged, and after one the stream is finished until loadPlayBoxes runs again.
        disposable = playBoxSource
            .map { list -> filterItems(list) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { list -> submitItems(list) },
                { ex -> CrashLogger.logException(ex) }
            )
    }

    // mode 1 keeps the entries whose flag is not set, mode 2 those whose flag is set
    private fun filterItems(list: List<app.entity.PlayBoxEntity>): List<app.entity.PlayBoxEntity> {
        // Any other filterMode value returns the list unchanged; a null checked counts as unset,
        // so such an entry appears in mode 1 and not in mode 2.
        return when (filterMode) {
            1 -> list.filter { it.checked != true }
            2 -> list.filter { it.checked == true }
            else -> list
        }
    }

    private fun submitItems(list: List<app.entity.PlayBoxEntity>) {
        // The adapter keeps its own copy, so later changes to the list object from the source
        // cannot alter the old list that the next diff compares against.
        adapter.setItems(java.util.ArrayList(list))
    }

    class PlayBoxAdapter(
        storyDao: app.content.dao.StoryDao,
        playBoxDelegate: app.feed2.PlayAdapter
    ) : com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any>>() {

        /**
         * Delegates are asked in the order added, so playBoxDelegate gets the first chance to
         * claim an item and StoryAdapter the second; stable ids let RecyclerView match rows
         * through getItemId.
         */
        init {
            // register the item delegates, with an empty spacer as fallback
            delegatesManager.addDelegate(playBoxDelegate)
                .addDelegate(StoryAdapter(storyDao))
                .setFallbackDelegate(SpacerDelegate())
            setHasStableIds(true)
        }

        override fun setItems(list: List<Any>?) {
            val oldItems = items
            // The first list has nothing to diff against, so it is stored and the whole list is
            // redrawn.
            if (oldItems == null) {
                super.setItems(list)
                notifyDataSetChanged()
            } else {
                // The diff is computed while items still holds the old list and is dispatched only
                // after super.setItems stores the new one, so RecyclerView reads counts that match
                // the new list during the update; a null list is diffed as empty.
                val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(
                    PlayBoxDiffCallback(oldItems, list ?: emptyList())
                )
                super.setItems(list)
                diffResult.dispatchUpdatesTo(this)
            }
        }

        override fun getItemId(position: Int): Long {
            // A null items or an item that is not a PlayBoxEntity yields -1.
            val item = items?.get(position)
            // Example: an entity with id 42 yields 42L.
            return if (item is app.entity.PlayBoxEntity) item.id.toLong() else -1L
        }
    }

    /**
     * Tells DiffUtil how the previous and next lists relate: entities are matched by id, any other
     * item only by identity, and a matched pair counts as unchanged when equals holds.
     */
    class PlayBoxDiffCallback(
        private val oldItems: List<Any>,
        private val newItems: List<Any>
    ) : androidx.recyclerview.widget.DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Example: old [A id 1, B id 2] and new [B id 2, A' id 1] are reported as a move, and
            // if A' is not equal to A, the row for id 1 is also rebound.
            return if (oldItem is app.entity.PlayBoxEntity && newItem is app.entity.PlayBoxEntity) {
                oldItem.id == newItem.id
            } else {
                oldItem === newItem
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }
    }

    /**
     * Fallback row for items that neither delegate claims: an empty Space view with nothing to
     * bind, so such an item takes a row slot without content.
     */
    private class SpacerDelegate : com.hannesdorfmann.adapterdelegates4.AbsFallbackAdapterDelegate<List<Any>>() {
        class SpacerViewHolder(view: Space) : RecyclerView.ViewHolder(view) {

        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = android.widget.Space(parent.context)
            return SpacerViewHolder(view)
        }

        override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
            payloads: List<Any>
        ) {
            // Binding only writes a debug log, because the Space has nothing to fill.
            android.util.Log.d(
                "jjj",
                "onBindViewHolder() called with: items = [$items], position = [$position], holder = [$holder], payloads = [$payloads]"
            )
        }
    }
}
