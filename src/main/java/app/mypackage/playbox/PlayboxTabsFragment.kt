/*
 * Hosts a three-tab pager showing the recent, favorite and search package fragments. onViewCreated
 * sets the toolbar, builds a TabLayoutMediator that labels the tabs, and gives the pager its
 * adapter. The mediator is attached in onResume and detached in onPause. Attaching it before the
 * pager has an adapter, or attaching it twice, would make TabLayoutMediator throw.
 */
package app.mypackage.playbox

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.ViewBindingProperty2
import com.google.android.material.tabs.TabLayoutMediator
import com.renneza.R
import com.renneza.databinding.FragMyPackagePlayboxFrameBinding

class PlayboxTabsFragment : BaseTabFragment(R.layout.frag_my_package_playbox_frame) {
    private val binding: FragMyPackagePlayboxFrameBinding by ViewBindingProperty2(this, FragMyPackagePlayboxFrameBinding::bind)
    private lateinit var tabMediator: TabLayoutMediator

    class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Each position gets a new fragment instance. FragmentStateAdapter decides when to create
         * and restore them.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MyPackageRecentFragment()
                1 -> MyPackageFavoriteFragment()
                2 -> MyPackageSearchFragment()
                else -> throw IllegalStateException("Invalid position $position")
            }
        }

        override fun getItemCount(): Int {
            // This count has to match the positions handled in createFragment and in the tab title
            // mapping.
            return 3
        }
    }

    override fun onResume() {
        super.onResume()
        // attach() on resume and detach() on pause are paired over the visible part of the lifecycle.
        tabMediator.attach()
    }

    override fun onPause() {
        super.onPause()
        tabMediator.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toolbar title string resource
        findToolbar()?.setTitle(getString(2131886558))
        findToolbar()?.setBackButton { navigateBack() }

        tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(when (position) {
                0 -> getString(R.string.playbox_list_recent_title)
                1 -> getString(R.string.playbox_list_favorite_title)
                2 -> getString(R.string.playbox_list_search_title)
                else -> null
            })
        }
        // The adapter is set here, before onResume calls attach(), which needs the pager to have
        // one already.
        binding.pager.adapter = TabPagerAdapter(this)
    }
}
