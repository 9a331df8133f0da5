/*
 * Hosts a bottom navigation bar whose tabs swap child fragments inside fragmentContainer. Each
 * tab's fragment is created once, tagged "f<itemId>", and then hidden or shown, with its lifecycle
 * capped so that only the visible primary navigation fragment is RESUMED. Tab selection also
 * toggles the app bar and the container's coordinator behavior, and reports the tab to the
 * presenter. The presenter drives badges, tab visibility, buttons and dialogs back through the
 * MainView methods, and HomeEvent bus events reload every web view child.
 */
package app.home2

import com.renneza.ui.BaseFragment
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import app.charge.dialog.RelatedPackagesHeader
import app.home.HomeEvent
import app.home.HomeFragment
import app.language.Schedulers
import marketing.MarketingPushFragment
import app.packages.ui2.PackageFragment
import app.data.AppEvents
import app.rx.bind
import app.ui.ViewBindingProperty2
import com.renneza.R
import com.renneza.databinding.FragMainBinding
import com.renneza.ui.Reloadable
import com.renneza.ui.WebViewFragment
import com.renneza.ui.mypage.MyPageFragment
import javax.inject.Inject

class MainFragment : BaseFragment(R.layout.frag_main), MainView {

    private val binding by ViewBindingProperty2(this, FragMainBinding::bind)

    // Scrolling behavior of the fragment container, detached while the my page tab is shown
    private var savedBehavior: CoordinatorLayout.Behavior<out View>? = null

    @Inject override lateinit var presenter: PromoCallbacks
    @Inject lateinit var schedulers: Schedulers

    /**
     * Returns null for any id outside the four tabs, which makes showFragment return false without
     * committing anything.
     */
    private fun createFragmentForId(itemId: Int): Fragment? {
        return when (itemId) {
            R.id.home -> HomeFragment()
            R.id.packages -> RelatedPackagesHeader()
            R.id.myPage -> MyPageFragment()
            R.id.imminent -> PackageFragment()
            else -> null
        }
    }

    private fun findFragmentForId(itemId: Int): Fragment? {
        return childFragmentManager
            .findFragmentByTag(tagForId(itemId))
    }

    /**
     * Both lookup and add use this tag, so each tab owns exactly one fragment; for example, itemId
     * 2131 gives "f2131".
     */
    private fun tagForId(itemId: Int): String {
        return "f$itemId"
    }

    /**
     * Returns false only when the id maps to no fragment. In both branches the current primary
     * fragment is hidden and capped at STARTED, so hidden tabs keep their state but never stay
     * resumed. Every caller passes childFragmentManager, which is also the manager that
     * findFragmentForId searches.
     */
    private fun showFragment(fragmentManager: FragmentManager, itemId: Int): Boolean {
        val existingFragment = findFragmentForId(itemId)
        if (existingFragment != null) {
            fragmentManager.commit {
                fragmentManager.primaryNavigationFragment?.let {
                    setMaxLifecycle(it, Lifecycle.State.STARTED)
                    hide(it)
                }
                // Lifts the STARTED cap that an earlier hide placed on this fragment.
                setMaxLifecycle(existingFragment, Lifecycle.State.RESUMED)
                show(existingFragment)
                setPrimaryNavigationFragment(existingFragment)
            }
        } else {
            val newFragment = createFragmentForId(itemId) ?: return false
            fragmentManager.commit {
                fragmentManager.primaryNavigationFragment?.let {
                    setMaxLifecycle(it, Lifecycle.State.STARTED)
                    hide(it)
                }
                // A newly added fragment gets no cap, so it resumes normally once the transaction
                // runs.
                add(R.id.fragmentContainer, newFragment, tagForId(itemId))
                setPrimaryNavigationFragment(newFragment)
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before any child attaches, so children that are restored after
        // recreation also receive their listeners. Both callbacks select the packages tab, which
        // runs the full item-selected path below.
        childFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->
            if (fragment is GrowthClassDialog) {
                fragment.setListener(object : GrowthClassDialog.GrowthClassListener {
                    override fun onConfirm() {
                        binding.bottomNav.selectedItemId = R.id.packages
                    }
                })
            } else if (fragment is HomeFragment) {
                fragment.setCoachMarkListener(object : HomeFragment.CoachMarkListener {
                    override fun onDismiss() {
                        binding.bottomNav.selectedItemId = R.id.packages
                    }
                })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onDismiss in onStop, so the presenter hears of each start and stop.
        presenter.onConfirm()
    }

    override fun onStop() {
        presenter.onDismiss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on first creation only, because on restore the fragment manager brings back the
        // children and the primary fragment itself.
        if (savedInstanceState == null) {
            showFragment(childFragmentManager, R.id.home)
        }

        // Pads the container by the nav bar's height so content is not hidden behind it; for
        // example, top 0 and bottom 168 gives 168 px.
        binding.bottomNav.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            if (isAdded) {
                // Layout callbacks can arrive after the fragment is detached, and binding must not
                // be touched then.
                binding.fragmentContainer.updatePadding(bottom = bottom - top)
            }
        }
        binding.bottomNav.setOnItemSelectedListener { menuItem ->
            if (menuItem.itemId == R.id.myPage) {
                // Keeps the current behavior so it can be restored later, then detaches it so the
                // container no longer follows app bar scrolling while my page is shown.
                binding.fragmentContainer.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                    savedBehavior = behavior
                    behavior = null
                }
                binding.appbar.isVisible = false
            } else {
                // Restores only if something was saved, so moving between two non-my-page tabs
                // leaves the behavior untouched.
                if (savedBehavior != null) {
                    binding.fragmentContainer.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                        behavior = savedBehavior
                    }
                    savedBehavior = null
                }
                binding.appbar.setExpanded(true)
                binding.appbar.isVisible = true
            }
            // The presenter is told about the tab before the fragment switch, and ids outside the
            // four tabs notify nothing.
            when (menuItem.itemId) {
                R.id.home -> presenter.onReset()
                R.id.packages -> presenter.onNext()
                R.id.imminent -> presenter.onStart()
                R.id.myPage -> presenter.onSkip()
            }
            // Returning false tells BottomNavigationView not to select the item, so the previous
            // tab stays highlighted.
            return@setOnItemSelectedListener showFragment(childFragmentManager, menuItem.itemId)
        }
        binding.bottomNav.setOnItemReselectedListener { menuItem ->
            binding.appbar.setExpanded(true)
            (findFragmentForId(menuItem.itemId) as? Reloadable)?.reload()
        }

        // distinctUntilChanged drops consecutive events that share an id, so a repeated id
        // triggers one reload. The subscription is tied to the fragment lifecycle and the
        // disposables.
        AppEvents.instance.bus()
            .ofType(HomeEvent::class.java)
            .distinctUntilChanged { e1, e2 -> e1.id == e2.id }
            .observeOn(schedulers.mainThread)
            .compose(bindToLifecycle())
            .subscribe({
                // Only direct children of this fragment are scanned, hidden tabs included.
                for (page in childFragmentManager.fragments.filterIsInstance<WebViewFragment>()) {
                    page.reloadPage()
                }
            }, {
                // errors are ignored
            })
            .bind(disposables)

        // These buttons only forward clicks to the presenter, which decides what each one opens.
        binding.search.setOnClickListener {
            presenter.onClose()
        }
        binding.event.setOnClickListener {
            presenter.onPause()
        }
        binding.tooltipEvent.setOnClickListener {
            presenter.onWait()
        }
        binding.cartLayout.setOnClickListener {
            presenter.onShow()
        }
        binding.alert.setOnClickListener {
            presenter.onRetry()
        }
    }

    override fun setBadgeCount(count: Int) {
        binding.badgeView.setCount(count)
    }

    override fun hideSearch() {
        binding.search.isVisible = false
    }

    /**
     * Tabs are shown or hidden through their menu items, so a hidden tab stays in the menu but
     * cannot be tapped.
     */
    override fun showFourthTab() {
        binding.bottomNav.menu.findItem(R.id.imminent).isVisible = true
    }

    override fun showEvent() {
        binding.event.isVisible = true
    }

    override fun selectTab(id: Int) {
        binding.bottomNav.selectedItemId = id
    }

    override fun showAlert() {
        binding.alert.isVisible = true
    }

    override fun showTooltip() {
        binding.tooltipEvent.isVisible = true
    }

    override fun showSecondTab() {
        binding.bottomNav.menu.findItem(R.id.packages).isVisible = true
    }

    override fun hideTooltip() {
        binding.tooltipEvent.isVisible = false
    }

    override fun showGrowthRecommend() {
        // The hide method looks up this same tag, so the two must stay equal.
        GrowthClassDialog().show(childFragmentManager, "growth-class-recommend")
    }

    override fun hideGrowthRecommend() {
        (childFragmentManager.findFragmentByTag("growth-class-recommend") as? GrowthClassDialog)?.dismiss()
    }

    override fun showSearch() {
        binding.search.isInvisible = false
    }

    override fun showMarketingPush() {
        // Skips a second push dialog while one with this tag is still attached.
        if (childFragmentManager.findFragmentByTag("marketingPush") != null) return
        MarketingPushFragment().show(childFragmentManager, "marketingPush")
    }

    override fun hideAlert() {
        binding.alert.isVisible = false
    }

    override fun hideFourthTab() {
        binding.bottomNav.menu.findItem(R.id.imminent).isVisible = false
    }

    override fun showCart() {
        binding.cartLayout.isVisible = true
    }

    override fun hideCart() {
        binding.cartLayout.isVisible = false
    }

    override fun hideEvent() {
        binding.event.isVisible = false
    }

    override fun hideSecondTab() {
        binding.bottomNav.menu.findItem(R.id.packages).isVisible = false
    }

    override fun isBackHandled(): Boolean {
        // From any tab other than home, back switches to home and is consumed; on home, the base
        // class decides.
        if (childFragmentManager.primaryNavigationFragment !is HomeFragment) {
            binding.bottomNav.selectedItemId = R.id.home
            return true
        }
        return super.isBackHandled()
    }
}
