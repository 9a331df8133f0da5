/*
 * Runs a search screen made of a tab strip over a ViewPager whose pages hold no views, plus a
 * wrapping chip list of an age filter and keywords. Chip clicks go through OnSearchListener and
 * tab selections go to the presenter. The presenter answers through onAgeChanged, onTabChanged,
 * setKeywords and search, which update the list and pager and are passed on to the activity when
 * it is a SearchHost. searchTab must be set before the view is created, because the pager adapter
 * reads it. SearchPresenterImpl assigns presenter in its own init.
 */
package com.renneza.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.renneza.R
import com.renneza.databinding.FragSearchBinding
import com.renneza.rest.model.search.SearchTab
import app.ui.ViewBindingProperty2

class SearchFragment : HiltSearchTabFragment(), SearchPresenterView {

    private val binding by ViewBindingProperty2(this, FragSearchBinding::bind)
    lateinit var searchTab: SearchTab
    override lateinit var presenter: SearchPresenter
    private lateinit var listener: OnSearchListener
    /**
     * Lazy, so the adapter takes listener on first access. Listener is lateinit and only set in
     * onViewCreated, so touching adapter before that (for example, an early onAgeChanged) throws.
     */
    private val adapter by lazy { OptionsAdapter(listener) }

    private fun createPagerAdapter(): PagerAdapter {
        return object : PagerAdapter() {
            override fun getPageTitle(position: Int): CharSequence? {
                // find maps a page index to a tab item. Any item that is not one of the four known
                // tabs gets the story title.
                return when (searchTab.find(position)) {
                    searchTab.getStory() -> getString(R.string.story)
                    searchTab.getPlay() -> getString(R.string.playing)
                    searchTab.getPackage() -> getString(R.string.play_package)
                    searchTab.getGrowthClass() -> getString(R.string.growth_class)
                    else -> getString(R.string.story)
                }
            }
            override fun getCount(): Int = searchTab.size
            /**
             * Pages carry no views: instantiateItem returns Unit and every view matches. The pager
             * only supplies the tab count, the titles and the current index for the TabLayout.
             */
            override fun isViewFromObject(view: View, `object`: Any): Boolean = true
            override fun instantiateItem(container: ViewGroup, position: Int): Any = Unit
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.search, container, false)
    }

    /**
     * Selects the chip whose value equals age and redraws the whole list, since another chip may
     * have been unchecked.
     */
    override fun onAgeChanged(age: Int) {
        adapter.updateSelection(age)
        adapter.notifyDataSetChanged()
        val activity = this.activity
        if (activity is SearchHost) {
            activity.setAge(age)
        }
    }

    override fun onTabChanged(currentTab: SearchTab.Item) {
        // Moving the pager selects a tab and fires onTabSelected, which calls presenter.showTab
        // again. showTab returns early because the repository already holds that tab.
        binding.pager.setCurrentItem(searchTab.values().indexOf(currentTab))
        val activity = this.activity
        if (activity is SearchHost) {
            activity.setSelectedTab(currentTab)
        }
    }

    override fun search(tab: SearchTab.Item, age: Int, keyword: String) {
        val activity = this.activity
        if (activity is SearchHost) {
            activity.search(tab, age, keyword)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the pending keyword loads, so no result reaches this view while it is paused.
        presenter.onDismiss()
    }

    override fun setKeywords(keywords: List<String>) {
        // The items list is only rebuilt here, so the chip list stays empty until the first
        // keyword result arrives.
        adapter.keywords = keywords
        adapter.refreshItems()
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Reloads keywords and replays the stored tab and age into the pager and chips.
        presenter.onConfirm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = object : OnSearchListener {
            override fun onAgeClick(age: Int) {
                presenter.showAge(age)
            }

            override fun onKeywordClick(keyword: String) {
                presenter.showKeyword(keyword)
            }
        }
        binding.list.adapter = adapter
        binding.list.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
        }
        binding.pager.adapter = createPagerAdapter()
        binding.tabs.setupWithViewPager(binding.pager)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab selections can arrive before any presenter has assigned itself, for example
                // while setupWithViewPager wires the tabs. Those selections are dropped.
                if (this@SearchFragment::presenter.isInitialized) {
                    presenter.showTab(searchTab.find(tab.position))
                }
            }
        })
    }

    internal data class Title(val resId: Int)

    /**
     * selected is mutable and the same Age instances stay in the list, so updateSelection changes
     * them in place.
     */
    internal data class Age(val resId: Int, val value: Int, var selected: Boolean)

    class OptionsAdapter(private val listener: OnSearchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = ArrayList<Any>()
        private val titleItem = Title(R.string.category)
        /**
         * Nine age chips. Value -1 belongs to the age_all entry and starts selected; 0 belongs to
         * the under-one entry, and 1 to 7 follow.
         */
        private val ageItems = listOf(
            Age(R.string.age_all, -1, true),
            Age(R.string.ageUnder1YearsOld, 0, false),
            Age(R.string.age_1, 1, false),
            Age(R.string.age_2, 2, false),
            Age(R.string.age_3, 3, false),
            Age(R.string.age_4, 4, false),
            Age(R.string.age_5, 5, false),
            Age(R.string.age_6, 6, false),
            Age(R.string.age_7, 7, false)
        )
        private val keywordTitle = Title(R.string.words)
        var keywords: List<String> = listOf()

        init {
            // Age ids are their value (-1 to 7), keywords use their hashCode and titles have
            // NO_ID.
            setHasStableIds(true)
        }

        /**
         * At most one chip ends up selected. An age outside -1..7 leaves none checked.
         */
        fun updateSelection(age: Int) {
            for (item in ageItems) {
                item.selected = (item.value == age)
            }
        }

        /**
         * Order is category title, nine ages, words title, then the keywords. With two keywords,
         * getItemCount is 1+9+1+2 = 13.
         */
        fun refreshItems() {
            items.clear()
            items.add(titleItem)
            items.addAll(ageItems)
            items.add(keywordTitle)
            items.addAll(keywords)
        }

        override fun getItemCount(): Int = items.size

        override fun getItemId(position: Int): Long {
            val item = items[position]
            return if (item is Title) {
                RecyclerView.NO_ID
            } else if (item is Age) {
                item.value.toLong()
            } else if (item is String) {
                item.hashCode().toLong()
            } else {
                RecyclerView.NO_ID
            }
        }

        /**
         * 0 means title, 1 means age and 2 means keyword. Any other item gives -1, which
         * onCreateViewHolder rejects.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            return if (item is Title) {
                0
            } else if (item is Age) {
                1
            } else if (item is String) {
                2
            } else {
                -1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Both layouts must have a TextView root. Age chips must also implement Checkable for
            // the cast below.
            val widget = holder.itemView as TextView
            val item = items[position]
            if (item is Title) {
                widget.setText((item).resId)
            } else if (item is Age) {
                (widget as Checkable).isChecked = (item).selected
                widget.setText((item).resId)
                // The click listener is set on every bind because holders are reused across ages
                // and keywords.
                widget.setOnClickListener {
                    listener.onAgeClick((item).value)
                }
            } else if (item is String) {
                widget.text = (item)
                widget.setOnClickListener {
                    listener.onKeywordClick((item))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutId: Int
            when (viewType) {
                0 -> layoutId = R.layout.search_title
                // Ages and keywords share one chip layout and differ only in how they are bound.
                1, 2 -> layoutId = R.layout.search_item
                else -> throw IllegalArgumentException("invalid viewType: $viewType")
            }
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return ChipViewHolder(view)
        }

        class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    interface OnSearchListener {
        fun onAgeClick(age: Int)
        fun onKeywordClick(keyword: String)
    }
}
