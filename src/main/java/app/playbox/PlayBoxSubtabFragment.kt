/*
 * Hosts a ViewPager2 of play box pages with a TabLayout whose titles show how many entries are
 * checked and how many are not. Pages come from getPlayBox through TabFragmentAdapter, and this
 * fragment serves as both its host and its PlayBoxSource. onViewCreated subscribes to
 * playBoxSource. Each emission recounts the entries, refreshes the tab titles by re-attaching the
 * mediator and shows or hides the empty view. onPause detaches the mediator from the pager.
 */
package app.playbox

import io.reactivex.rxkotlin.addTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.route.ContentRoute
import app.content.dao.PlayBoxDao
import app.content.dao.PlayDao
import app.content.dao.StoryDao
import app.content.dao.TestDao
import app.data.SharedData
import app.entity.PlayBoxEntity
import app.language.CrashLogger
import app.language.Schedulers
import app.ui.ViewBindingProperty2
import app.ui.applySchedulersToFlowable
import app.ui.retryOnIllegalState
import com.google.android.material.tabs.TabLayoutMediator
import com.renneza.R
import com.renneza.databinding.FragmentPlayboxSubtabBinding
import com.renneza.ui.MainActivity
import com.renneza.ui.widget.Toolbar
import javax.inject.Inject

abstract class PlayBoxSubtabFragment : BaseSubtabFragment(), PlayBoxSource {
    @Inject
    lateinit var playBoxDao: PlayBoxDao

    @Inject
    lateinit var playDao: PlayDao

    @Inject
    lateinit var storyDao: StoryDao

    @Inject
    lateinit var testDao: TestDao

    @Inject
    lateinit var sharedData: SharedData

    @Inject
    lateinit var schedulers: Schedulers

    protected val binding by ViewBindingProperty2(this, FragmentPlayboxSubtabBinding::bind)

    private lateinit var mediator: TabLayoutMediator
    private var trueCount = 0
    private var otherCount = 0

    protected abstract val playBoxSource: io.reactivex.Flowable<List<PlayBoxEntity>>

    protected open val tabCount: Int = 3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_playbox_subtab, container, false)
    }

    /**
     * Both counts split on checked == true, so they always add up to the list size; flags [true,
     * null, false] give trueCount 1 and otherCount 2, with null counted as unchecked.
     */
    private fun updateCounts(playBoxes: List<PlayBoxEntity>) {
        trueCount = playBoxes.count { it.checked == true }
        otherCount = playBoxes.count { it.checked != true }

        // Re-attaching makes the mediator rebuild every tab and call the title lambda again, which
        // is how new counts reach the titles; mediator must already be assigned when this runs.
        mediator.detach()
        mediator.attach()

        binding.emptyView.visibility = if (playBoxes.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        mediator.retryOnIllegalState()
    }

    override fun onPause() {
        super.onPause()
        // Once detached, the tabs and the pager no longer follow each other until the mediator is
        // attached again.
        mediator.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.subtabs_toolbar)
            .setBackButton { navigateBack() }

        // When there are no entries, tapping the empty view opens MainActivity for the Story
        // content type.
        binding.emptyView.setOnClickListener {
            ContentRoute.ContentType.Story.let { type ->
                MainActivity.startWithKind(view.context, type)
            }
        }

        // The subscription's lifetime follows the disposables container, not onPause. Errors are
        // only logged, and after one the counts stop updating.
        playBoxSource.applySchedulersToFlowable(schedulers)
            .subscribe({ list ->
                    updateCounts(list)
                }, {
                    CrashLogger.logException(it)
                }
            ).run { addTo(disposables) }

        // With a single tab there is nothing to switch between, so the tab row is hidden.
        binding.tabs.visibility = if (tabCount > 1) View.VISIBLE else View.GONE
        // Position 0 has no count, position 1 shows otherCount and position 2 shows trueCount. Any
        // further position gets no text, so a subclass with tabCount above 3 shows blank tabs.
        mediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.subscriptions_fragment_tab1)
                1 -> getString(R.string.subscriptions_fragment_tab3, otherCount)
                2 -> getString(R.string.subscriptions_fragment_tab2, trueCount)
                else -> null
            }
        }
        binding.pager.adapter = TabFragmentAdapter(this, this, tabCount)
    }

    class TabFragmentAdapter(
        fragment: Fragment,
        private val fragmentFactory: PlayBoxSource,
        private val tabCount: Int
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = tabCount

        /**
         * FragmentStateAdapter calls this when a page is first needed, so getPlayBox must return a
         * new fragment on each call.
         */
        override fun createFragment(position: Int): Fragment {
            return fragmentFactory.getPlayBox(position)
        }
    }
}
