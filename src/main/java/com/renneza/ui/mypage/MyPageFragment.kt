/*
 * Shows the my-page menu as a list and turns taps into navigation, confirmation dialogs or logout.
 * The presenter pushes items through showItems into a differ-backed adapter whose delegates draw
 * invite, shortcut, label, divider and summary rows. Every tap goes through a MyPageNavigator that
 * exists only between onStart and onStop, so taps outside that window do nothing. Resuming records
 * a tracking event and calls presenter.onConfirm, and pausing calls presenter.onDismiss.
 */
package com.renneza.ui.mypage

import data.AuthEvent
import data.EventBus
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renneza.R
import com.renneza.databinding.FragMyPageBinding
import com.renneza.ui.LoginActivity
import com.renneza.ui.Reloadable
import app.ui.ViewBindingProperty2
import app.ui.animateScrollToTop
import app.language.ErrorUtil
import app.language.TrackerHelper

class MyPageFragment : MyPageFragmentBase(R.layout.frag_my_page), MyPageView, Reloadable {
    override lateinit var presenter: MyPagePresenter
    private var navigator: MyPageNavigator? = null
    private val binding by ViewBindingProperty2(this, FragMyPageBinding::bind)
    /**
     * The lambdas read navigator at click time, not when the adapter is built, so they use
     * whichever navigator onStart created. They fill the adapter's parameters by position: the
     * openWishList lambda becomes onClickCart, openRecentVisits becomes onClickWishList and
     * openRecentVisitsPage becomes onClickRecentVisit.
     */
    private val adapter = MyPageAdapter(
        ::onClickContentItem,
        { navigator?.inviteFriends() },
        { navigator?.openNotifications() },
        { navigator?.openCoupons() },
        { navigator?.openWishList() },
        { navigator?.openRecentVisits() },
        { navigator?.openRecentVisitsPage() }
    )

    override fun onCreate(infoState: Bundle?) {
        super.onCreate(infoState)
        setTitleRes(R.string.my_page)
    }

    private fun onClickContentItem(item: MyPageItem.Item) {
        // This returns before the when, so with no navigator even the close-account and logout
        // dialogs are not shown.
        val navigator = navigator ?: return
        when (item.type) {
            MyPageItem.Item.Type.MY_PACKAGE -> {
                navigator.openPackages()
            }

            MyPageItem.Item.Type.COIN -> {
                navigator.openCoinHistory()
            }

            MyPageItem.Item.Type.POINT -> {
                navigator.openPointHistory()
            }

            MyPageItem.Item.Type.MY_PLAY_BOX -> {
                navigator.openPlayBox()
            }

            MyPageItem.Item.Type.MY_PLAY_BOX_COMMENT -> {
                navigator.openMyPlayBoxComments()
            }

            MyPageItem.Item.Type.MY_STORY_BOX -> {
                navigator.openMyStoryBox()
            }

            MyPageItem.Item.Type.MY_STORY_COMMENT -> {
                navigator.openMyStoryComments()
            }

            MyPageItem.Item.Type.PACKAGE_PLAY_BOX -> {
                navigator.openPackagePlayBox()
            }

            MyPageItem.Item.Type.GROWTH_CLASS_PLAY_BOX -> {
                navigator.openGrowthClass()
            }

            MyPageItem.Item.Type.MY_INFO -> {
                navigator.openKidsProfile()
            }

            MyPageItem.Item.Type.BABY_INFO -> {
                navigator.openBabyInfo()
            }

            MyPageItem.Item.Type.PASSWORD -> {
                navigator.openPassword()
            }

            MyPageItem.Item.Type.ALARM -> {
                navigator.openAlarmSettings()
            }

            MyPageItem.Item.Type.LANGUAGE -> {
                navigator.openLanguageSettings()
            }

            MyPageItem.Item.Type.APP_DESC -> {
                navigator.openAppDescription()
            }

            MyPageItem.Item.Type.FAQ -> {
                navigator.openFaq()
            }

            MyPageItem.Item.Type.QNA_EMAIL -> {
                navigator.sendQnaEmail()
            }

            MyPageItem.Item.Type.QNA_KAKAO -> {
                navigator.openKakaoQna()
            }

            MyPageItem.Item.Type.SHARE -> {
                navigator.shareApp()
            }

            MyPageItem.Item.Type.RATE -> {
                navigator.openRatePage()
            }

            MyPageItem.Item.Type.CLOSE_ACCOUNT -> {
                showCloseAccountDialog()
            }

            MyPageItem.Item.Type.VERSION -> {
                navigator.openVersionInfo()
            }

            MyPageItem.Item.Type.LOGOUT -> {
                showLogoutDialog()
            }

            else -> {}
        }
    }

    private fun showCloseAccountDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.close_account)
            .setMessage(R.string.close_account_notice)
            .setPositiveButton(R.string.close_account) { d: DialogInterface?, i: Int -> confirmCloseAccount(d, i) }
            .setNegativeButton(android.R.string.cancel) { d: DialogInterface?, i: Int -> dismissDialog(d, i) }
            .show()
    }

    /**
     * The closing itself is left to presenter.close; the dialog dismisses itself after the button
     * press.
     */
    private fun confirmCloseAccount(d: DialogInterface?, i: Int) {
        presenter.close()
    }

    /**
     * The cancel handlers do nothing, because the dialog already closes when a button is pressed.
     */
    private fun dismissDialog(d: DialogInterface?, i: Int) {}
    private fun showLogoutDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.logout)
            .setMessage(R.string.msg_confirm_logout)
            .setPositiveButton(R.string.logout) { d: DialogInterface?, i: Int -> confirmLogout(d, i) }
            .setNegativeButton(android.R.string.cancel) { d: DialogInterface?, i: Int -> cancelLogout(d, i) }
            .show()
    }

    /**
     * Confirming logout reuses showEmpty, which broadcasts the logout and opens the login screen.
     */
    private fun confirmLogout(d: DialogInterface?, i: Int) {
        showEmpty()
    }

    private fun cancelLogout(d: DialogInterface?, i: Int) {}

    override fun onPause() {
        super.onPause()
        presenter.onDismiss()
    }

    override fun showError(throwable: Throwable) {
        ErrorUtil.handleApiError(context, throwable)
    }

    /**
     * Nulls are dropped first. The differ then compares the new list with the current one off the
     * main thread using MyPageDiffCallback, and only changed rows are rebound.
     */
    override fun showItems(items: List<MyPageItem?>) {
        adapter.setItems(items.filterNotNull())
    }

    override fun onResume() {
        super.onResume()
        TrackerHelper.trackEvent("my_page")
        presenter.onConfirm()
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        // The navigator is rebuilt on each start from the fragment's context and cleared in
        // onStop, so none is held while the fragment is stopped.
        navigator = MyPageNavigator(context)
    }

    override fun onStop() {
        super.onStop()
        navigator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding.root is the RecyclerView itself; the same adapter is reattached whenever a new
        // view is created.
        binding.root.adapter = adapter
    }

    /**
     * Sends AuthEvent.Logout on the event bus before starting LoginActivity.
     * FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing LoginActivity in the task rather
     * than stacking a new one.
     */
    override fun showEmpty() {
        EventBus.send(AuthEvent.Logout)
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun reload() {
        // The isAdded check stops a reload request from touching the binding while the fragment is
        // detached.
        if (isAdded) animateScrollToTop(binding.root)
    }

    /**
     * Identity and content comparisons are left to each MyPageItem's own methods.
     */
    class MyPageDiffCallback : DiffUtil.ItemCallback<MyPageItem>() {
        override fun areContentsTheSame(oldItem: MyPageItem, newItem: MyPageItem): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }

        override fun areItemsTheSame(oldItem: MyPageItem, newItem: MyPageItem): Boolean {
            return oldItem.areItemsTheSame(newItem)
        }
    }

    /**
     * Each row kind is drawn by one of these delegates. Only summary rows report the tapped item;
     * the invite and shortcut rows call plain lambdas.
     */
    class MyPageAdapter(
        onClickContentItem: (MyPageItem.Item) -> Unit,
        onClickInvite: () -> Unit,
        onClickAlert: () -> Unit,
        onClickCoupon: () -> Unit,
        onClickCart: () -> Unit,
        onClickWishList: () -> Unit,
        onClickRecentVisit: () -> Unit
    ) : AsyncListDifferDelegationAdapter<MyPageItem>(
        MyPageDiffCallback(),
        inviteDelegate(onClickInvite, onClickAlert),
        shortcutsDelegate(
            onClickCoupon,
            onClickCart,
            onClickWishList,
            onClickRecentVisit
        ),
        labelDelegate(),
        dividerDelegate(),
        summaryDelegate(onClickContentItem)
    )
}
