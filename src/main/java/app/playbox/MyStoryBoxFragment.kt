package app.playbox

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
import app.ui.applySchedulersToFlowable
import com.renneza.ui.MainActivity
import com.renneza.ui.widget.Toolbar

class MyStoryBoxFragment : BaseListFragment() {

    lateinit var storyDao: StoryDao

    lateinit var apiService: ApiService

    lateinit var schedulers: Schedulers

    private val adapter by lazy {
        StoryBoxAdapter {
            StoryMoreBottomSheet.newInstance(it.id, true, true).G4(R1(), "bottom-sheet")
        }
    }

    override fun layoutRes(): Int? = R.layout.my_story_box_fragment

    override fun screenName(): String = "my_story_box"

    override fun o3() {
        super.o3()
        apiService.storyBoxes.C0(schedulers.ioThread).bind(this).y0(
            {
                // Everything in storyDao is cleared before the fetched boxes are written, so boxes
                // no longer returned by the server do not stay in the list.
                storyDao.deleteAll()
                it.storyBoxes.forEachIndexed { i, it ->
                    val story = it.story.toStoryEntity()
                    storyDao.insertStory(story)
                    // The loop index is stored with each box, keeping its place in the server
                    // response.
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
                ErrorUtil.handleApiError(S1(), it, false)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            title = s2(R.string.my_story_book_title)
            setBackButton { navigateBack() }
        }

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        view.findViewById<View>(R.id.recommended_plays_button).setOnClickListener {
            MainActivity.navigator.startWithKind(it.context, ContentRoute.ContentType.Story)
        }

        // The list shows what storyDao emits. The fetch in o3 only writes to the DAO, so its
        // result reaches the screen through this subscription.
        storyDao.loadStories()
            .applySchedulersToFlowable(schedulers)
            .T(D8.a_2.c())
            .E(f8.a_2.a())
            .j(J0())
            .O { showStories(it) }
    }

    private fun showStories(list: List<StoryEntity>) {
        // The adapter gets its own copy of the emitted list.
        adapter.items = ArrayList(list)
        // The recommendation button is only shown while the list is empty
        v2()?.findViewById<View>(R.id.recommended_plays_button)?.visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    class StoryBoxAdapter(
        clickMore: (StoryEntity) -> Unit
    ) : BaseListAdapter<List<Any>>() {

        override var items: List<Any>?
            get() = super.items
            set(value) {
                super.items = value
                notifyChanges()
            }

        init {
            delegateFactory += MoreAdapter(clickMore)
            // Stable ids come from getItemId below: a story's own id, or NO_ID for any other item.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long = when (val item = items?.get(position)) {
            is StoryEntity -> item.id
            else -> RecyclerView.NO_ID
        }
    }

}
