/*
 * Shows the home feed as a list of many item kinds and turns taps on those items into navigation,
 * view model calls or app events. The adapter is built in onCreate and attached to the
 * RecyclerView in onViewCreated, which runs later, so the lateinit field is always set by then.
 * The feed and popup streams are observed from onStart until onStop. Each feed update goes through
 * an async differ, and a list that was at the top is scrolled back to the top once the update
 * lands. A coach mark dialog is shown for the first coach mark value the view model emits.
 */
package app.home

import app.language.RennezaUtil
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.data.AppEvents
import app.feed.ContentType
import app.feed.DiffableItem
import app.image.AppImageLoader
import app.language.SiteUrlBuilder
import app.route.ContentRoute
import app.ui.ViewBindingProperty2
import app.ui.delegates.createAgeSelectorDelegate
import app.ui.delegates.createBannerDelegate
import app.ui.delegates.createCardDelegate
import app.ui.delegates.createClickableDelegate
import app.ui.delegates.createContentDelegate
import app.ui.delegates.createDelegate
import app.ui.delegates.createDividerDelegate
import app.ui.delegates.createFooterDelegate
import app.ui.delegates.createGrowthDelegate
import app.ui.delegates.createHeaderDelegate
import app.ui.delegates.createImageDelegate
import app.ui.delegates.createItemDelegate
import app.ui.delegates.createKidsGroupDelegate
import app.ui.delegates.createListDelegate
import app.ui.delegates.createLoadingDelegate
import app.ui.delegates.createMoreButtonDelegate
import app.ui.delegates.createMoreTextDelegate
import app.ui.delegates.createRecentStoriesDelegate
import app.ui.delegates.createRelatedPackagesHeaderDelegate
import app.ui.delegates.createResourceDelegate
import app.ui.delegates.createStoryDelegate
import app.ui.scrollToPositionWithOffset
import com.renneza.R
import com.renneza.databinding.FragHomeBinding
import com.renneza.rest.model.PopupJson
import com.renneza.ui.FallbackAdapterDelegate
import com.renneza.ui.MainActivity

class HomeFragment : Hilt_HomeFragment(R.layout.fragment_list) {
    private val binding by ViewBindingProperty2(this, FragHomeBinding::bind)
    private val viewModel by viewModels<HomeViewModel>()

    private lateinit var adapter: AsyncListDifferDelegationAdapter<DiffableItem>

    private var coachMarkListener: CoachMarkListener? = null

    /**
     * Builds a site URL from a path, adds an "age" parameter only when age is given, and always
     * adds the no-navbar flag. For example, age 3 adds age=3, and a null age adds no age
     * parameter.
     */
    private fun buildUrl(path: String, age: Int? = null): String {
        val builder = SiteUrlBuilder()
            .setPath(path)

        if (age != null) {
            builder.appendParam("age", age.toString())
        }

        return builder.addNoNavbar().buildUri().toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imageLoader = AppImageLoader.with(this)

        val diffCallback = HomeDiffCallback()

        // The adapter matches each item to one of these delegates, and HomeAdapter adds a fallback
        // for items that none of them claims.
        adapter = HomeAdapter(diffCallback,
            createHeaderDelegate(),
            createBannerDelegate(this, { _ -> }, { banner ->
                viewModel.onBannerClick(banner)
                // Context is null when the fragment is detached, so the link is skipped, although
                // the view model has already been told about the click.
                context?.let { c -> RennezaUtil.openLink(c, banner.url) }
            }, imageLoader),
            createRelatedPackagesHeaderDelegate(
                { context?.let(RennezaUtil::shareApp) },
                viewModel::dismissNotice
            ),
            createContentDelegate { resource ->
                context?.let { c ->
                    RennezaUtil.openContent(c, ContentRoute(ContentRoute.Type.Package, resource.id))
                }
            },
            createKidsGroupDelegate(imageLoader) { id ->
                AppEvents.post(KidsGroupClickEvent(id))
            },
            createDividerDelegate(),
            createImageDelegate(imageLoader),
            createFooterDelegate(),
            createDelegate(),
            createAgeSelectorDelegate { age -> viewModel.onCardNewsClosed(age) },
            createLoadingDelegate(),
            createCardDelegate(imageLoader),
            createListDelegate(imageLoader),
            createMoreButtonDelegate { moreItem ->
                when (moreItem.contentType) {
                    // This "more" button does not navigate; it only calls the coach mark listener
                    // and does nothing if no listener is set.
                    ContentType.GROWTH_CLASS -> coachMarkListener?.onDismiss()
                    ContentType.BEST_STORIES -> RennezaUtil.openWebView(requireContext(), buildUrl("stories/best_stories"))
                    // `other` supplies the age when it is an Int; any other value or null falls
                    // back to 0, so the URL gets age=0.
                    ContentType.COMMENT_PLAYS -> RennezaUtil.openWebView(requireContext(), buildUrl("plays/many_comments", moreItem.other as? Int ?: 0))
                    ContentType.COMMENT_STORIES -> RennezaUtil.openWebView(requireContext(), buildUrl("stories/many_comments", moreItem.other as? Int ?: 0))
                    ContentType.POPULAR_STORIES -> RennezaUtil.openWebView(requireContext(), buildUrl("stories/popular_stories", moreItem.other as? Int ?: 0))
                    ContentType.RECENT_STORIES -> RennezaUtil.openWebView(requireContext(), buildUrl("stories/latest_stories", moreItem.other as? Int ?: 0))
                    ContentType.SAVED_PLAYS -> RennezaUtil.openWebView(requireContext(), buildUrl("plays/most_saved", moreItem.other as? Int ?: 0))
                    else -> { }
                }
            },
            createMoreTextDelegate { viewModel.onScrolledToEnd() },
            createClickableDelegate(viewModel::loadLazyHint),
            createGrowthDelegate(imageLoader),
            createRecentStoriesDelegate(imageLoader),
            createStoryDelegate(imageLoader),
            createResourceDelegate { item -> context?.let { c -> RennezaUtil.openWebView(c, item.link) } },
            createItemDelegate())

        // Observed with the fragment as owner from onCreate, so the observer lasts across view
        // recreation until its first value.
        val coachMarkLiveData = viewModel.getCoachMarkLiveData()
        coachMarkLiveData.observe(this, object : Observer<Any> {
            override fun onChanged(value: Any) {
                // The coach mark is shown only for the first emission
                coachMarkLiveData.removeObserver(this)
                // The tag check keeps a second dialog from stacking when one is already shown in
                // the parent fragment manager, for example after this fragment is recreated.
                if (parentFragmentManager.findFragmentByTag("coach-mark") != null) return
                CoachMarkFragment().show(
                    parentFragmentManager,
                    "coach-mark"
                )
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Registered here and removed in onStop, so the fragment holds only one feed observer at a
        // time.
        viewModel.getFeedLiveData().observe(this) { newItems ->
            val offset = binding.root.computeVerticalScrollOffset()
            var pendingObserver: RecyclerView.AdapterDataObserver? = null

            if (offset == 0) {
                // Keep the list at the top once the new items have been applied
                val dataObserver = object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        adapter.unregisterAdapterDataObserver(this)

                        // Notifications can come after the fragment has been detached, and then
                        // the binding must not be used.
                        if (isAdded) {
                            binding.root.layoutManager?.scrollToPositionWithOffset(0, 0)
                        }
                    }

                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                        adapter.unregisterAdapterDataObserver(this)

                        if (isAdded) {
                            binding.root.layoutManager?.scrollToPositionWithOffset(0, 0)
                        }
                    }

                    override fun onItemRangeChanged(
                        positionStart: Int,
                        itemCount: Int,
                        payload: Any?
                    ) {
                        adapter.unregisterAdapterDataObserver(this)

                        if (isAdded) {
                            binding.root.layoutManager?.scrollToPositionWithOffset(0, 0)
                        }
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        adapter.unregisterAdapterDataObserver(this)

                        if (isAdded) {
                            binding.root.layoutManager?.scrollToPositionWithOffset(0, 0)
                        }
                    }

                    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                        adapter.unregisterAdapterDataObserver(this)

                        if (isAdded) {
                            binding.root.layoutManager?.scrollToPositionWithOffset(0, 0)
                        }
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        adapter.unregisterAdapterDataObserver(this)

                        if (isAdded) {
                            binding.root.layoutManager?.scrollToPositionWithOffset(0, 0)
                        }
                    }
                }

                adapter.registerAdapterDataObserver(dataObserver)
                pendingObserver = dataObserver
            }

            // The differ computes the diff off the main thread, and this callback runs only after
            // the new list is committed.
            adapter.setItems(newItems) {
                // An update that caused no notification leaves the observer registered, so it is
                // removed once the list is committed.
                pendingObserver?.let { observer ->
                    try {
                        // Unregistering an observer that is no longer registered throws
                        // IllegalStateException, which happens when one of its own callbacks has
                        // already removed it.
                        adapter.unregisterAdapterDataObserver(observer)
                    } catch (e: IllegalStateException) {
                        // Already removed by its own notification.
                    }
                }
            }
        }

        // Popups are passed on only when the host is MainActivity; with any other host they are
        // dropped.
        viewModel.getPopupLiveData().observe(this) { popup: PopupJson ->
            (activity as? MainActivity)?.publishPopup(popup)
        }
    }

    override fun onStop() {
        // Pairs with the registrations in onStart. Without this, each restart would add another
        // feed observer and another popup observer.
        viewModel.getFeedLiveData().removeObservers(this)
        viewModel.getPopupLiveData().removeObservers(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.adapter = adapter
        // With no item animator, diffed changes appear at once, with no change, move or insert
        // animations.
        binding.root.itemAnimator = null
    }

    /**
     * The listener is kept until it is replaced, and the GROWTH_CLASS "more" button is its only
     * caller here.
     */
    fun setCoachMarkListener(listener: CoachMarkListener) {
        coachMarkListener = listener
    }

    interface CoachMarkListener {
        fun onDismiss()
    }

    /**
     * Items that no delegate accepts go to the fallback delegate, so the delegates manager does
     * not fail on unknown item types.
     */
    private class HomeAdapter(diffCallback: DiffUtil.ItemCallback<DiffableItem>, vararg delegates: AdapterDelegate<List<DiffableItem>>) : AsyncListDifferDelegationAdapter<DiffableItem>(diffCallback, *delegates) {
        init {
            delegatesManager.setFallbackDelegate(FallbackAdapterDelegate())
        }
    }

    /**
     * Each comparison is left to the items themselves. The payload returned by getChangePayload
     * lets a changed row be rebound partly instead of in full.
     */
    private class HomeDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
        override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
            return oldItem.areItemsTheSame(newItem)
        }

        override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }

        override fun getChangePayload(oldItem: DiffableItem, newItem: DiffableItem): Any? {
            return oldItem.getChangePayload(newItem)
        }
    }
}
