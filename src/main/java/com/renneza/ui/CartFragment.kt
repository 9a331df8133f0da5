/*
 * Shows a two-tab pager for the cart screen: tab 0 holds a web page for the cart and tab 1 the
 * wishlist. onViewCreated builds a CartPagerAdapter, binds it to the pager and tabs, then attaches
 * a CartTabListener that uses the adapter's fragments map to reload the cart page whenever its tab
 * is selected. launch passes the start tab in the "page" argument, which pageIndex reads.
 */
package com.renneza.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.renneza.R
import com.renneza.databinding.FragCartBinding
import com.renneza.ui.mypage.WishlistFragment
import app.language.SiteUrlBuilder
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.FragmentViewBindingDelegate
import java.util.WeakHashMap

class CartFragment : HiltFragment() {

    private val binding by FragmentViewBindingDelegate(this, FragCartBinding::bind)
    /**
     * Falls back to the first tab when there are no arguments or no "page" key.
     */
    private val pageIndex by lazy { arguments?.getInt("page") ?: 0 }

    override val layoutRes = R.layout.fragment_tab_pager

    /**
     * The child fragment manager makes the pages children of this fragment rather than of the
     * hosting activity.
     */
    private fun createPagerAdapter(context: Context) = CartPagerAdapter(context, childFragmentManager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = createPagerAdapter(view.context)
        binding.pager.adapter = adapter
        // This call creates the tabs from the adapter, so icons can only be set after it.
        // getPageTitle returns empty titles, which leaves the icons as the only labels.
        binding.tabs.setupWithViewPager(binding.pager)
        // Setup tab icons.
        binding.tabs.getTabAt(0)?.setIcon(R.drawable.ic_ui_show_cart)
        binding.tabs.getTabAt(1)?.setIcon(R.drawable.ic_ui_favorite)

        findToolbar()?.also { tb ->
            tb.setBackButton { navigateBack() }
            tb.setTitle(getString(R.string.titleCart))
        }

        // Reload web page data when it's selected.
        val tabListener = CartTabListener(adapter)
        binding.tabs.addOnTabSelectedListener(tabListener)

        // This is set last, after the listener is attached, so starting on a different page goes
        // through onTabSelected.
        binding.pager.currentItem = pageIndex
    }

    class CartPagerAdapter(private val context: Context, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * getItem fills this map, and that is how CartTabListener reaches the cart page.
         */
        val fragments = WeakHashMap<Int, Fragment>()

        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            val fragment = when (position) {
                0 -> {
                    // Cart contents.
                    WebViewFragment.Builder.create(context)
                        .setUpdateFragmentTitle(false)
                        .setUri(
                            SiteUrlBuilder()
                                .setPath("cart")
                                .addNoNavbar()
                                .buildUri()
                        )
                        .build()
                }
                else -> WishlistFragment()
            }
            fragments[position] = fragment
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }

    private class CartTabListener(
        private val adapter: CartPagerAdapter
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab) {
            // Nothing.
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Nothing.
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Only the cart tab reloads. Selecting the wishlist tab does nothing.
            if (tab.position == 0) {
                val fragment = adapter.fragments[0]
                if (fragment is WebViewFragment) {
                    fragment.reloadPage()
                }
            }
        }
    }

    companion object {

        fun launch(context: Context, page: Int = 0) {
            val bundle = Bundle()
            // This key must match the one pageIndex reads.
            bundle.putInt("page", page)
            GenericFragmentActivity.start(
                context,
                CartFragment::class.java,
                bundle
            )
        }
    }
}
