/*
 * Lists the user's story boxes. Each onStart fetches them from the API and rewrites the local
 * story tables, while a Room stream opened in onViewCreated feeds the adapter. The two meet only
 * through storyDao, so the screen changes when the write lands, not when the request returns.
 * Tapping a row's more control opens a bottom sheet for that story, and an empty list shows a
 * button that opens the main screen on stories.
 */
package app.playbox

import com.renneza.R
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.content.dao.StoryDao
import app.entity.StoryBoxEntity
import app.entity.StoryEntity
import app.feed2.MoreAdapter
import app.language.ErrorUtil
import app.language.Schedulers
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.route.ContentRoute
import app.rx.bindToLifecycle
import app.styleable.toStoryEntity
import app.ui.applySchedulersToFlowable
import com.renneza.ui.MainActivity
import com.renneza.ui.widget.Toolbar

class MyStoryBoxFragment : BaseListFragment() {

    lateinit var storyDao: StoryDao

    lateinit var apiService: ApiService

    lateinit var schedulers: Schedulers

    /**
     * Lazy, so the adapter and its click handler are built on first use, once the fragment and its
     * childFragmentManager exist.
     */
    private val adapter by lazy {
        StoryBoxAdapter {
            PlayBoxBottomSheet.newInstance(it.id, true, true).show(childFragmentManager, "bottom-sheet")
        }
    }

    override fun getLayoutId(): Int? = R.layout.my_story_box_fragment

    override fun getScreenName(): String = "my_story_box"

    override fun onStart() {
        super.onStart()
        // With subscribeOn and no observeOn, the DAO writes in the success handler run on the io
        // thread, off the main thread.
        apiService.storyBoxes.subscribeOn(schedulers.ioThread).bindToLifecycle(this).subscribe(
            {
                // The table is cleared first so boxes no longer returned by the server also
                // disappear locally.
                storyDao.deleteAll()
                it.storyBoxes.forEachIndexed { i, it ->
                    val story = it.story.toStoryEntity()
                    storyDao.insertStory(story)
                    // forEachIndexed hands in each box's index in the response, so the server's
                    // order is stored with the box; the inner it shadows the outer list.
                    storyDao.insertStoryBox(
                        StoryBoxEntity(
                            it.id,
                            it.story.id,
                            i
                        )
                    )
                }
            },
            {
                // deleteAll only runs on success, so after a failed fetch the stories stored
                // earlier stay on screen.
                ErrorUtil.handleApiError(context, it, false)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.my_story_book_title)
            setBackButton { navigateBack() }
        }

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        view.findViewById<View>(R.id.recommended_plays_button).setOnClickListener {
            MainActivity.startWithKind(it.context, ContentRoute.ContentType.Story)
        }

        // The list shows what storyDao emits. The fetch in onStart only writes to the DAO, so its
        // result reaches the screen through this subscription.
        storyDao.loadStories()
            .applySchedulersToFlowable(schedulers)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe { showStories(it) }
    }

    private fun showStories(list: List<StoryEntity>) {
        // A fresh ArrayList copy is handed to the adapter, and its setItems redraws the whole
        // list.
        adapter.items = ArrayList(list)
        // The recommendation button is only shown while the list is empty
        view?.findViewById<View>(R.id.recommended_plays_button)?.visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    class StoryBoxAdapter(
        clickMore: (StoryEntity) -> Unit
    ) : ListDelegationAdapter<List<Any>>() {

        /**
         * The adapter computes no diff, so every new list triggers a full notifyDataSetChanged.
         */
        override fun setItems(items: List<Any>?) {
            super.setItems(items)
            notifyDataSetChanged()
        }

        init {
            delegatesManager.addDelegate(MoreAdapter(clickMore))
            // Stable ids let RecyclerView match rows across those full redraws; getItemId supplies
            // them.
            setHasStableIds(true)
        }

        /**
         * Story rows use the story id as their stable id; any other item gets NO_ID.
         */
        override fun getItemId(position: Int): Long = when (val item = items?.get(position)) {
            is StoryEntity -> item.id.toLong()
            else -> RecyclerView.NO_ID
        }
    }

}
