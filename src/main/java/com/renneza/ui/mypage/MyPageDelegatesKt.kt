/*
 * Builds the adapter delegates that turn each MyPageItem subtype into a list row: summary entries,
 * dividers, the stats shortcut row, the user header with its invite message, and text labels. Each
 * delegate pairs a binding inflater object with an inflater factory that reads the parent's
 * context. The setup block runs once per new view holder, so listeners are attached there. The
 * bind block runs on every bind, including when a recycled holder gets another item, so all
 * item-dependent view state is set or reset inside it.
 */
package com.renneza.ui.mypage

import android.content.res.ColorStateList
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.renneza.R
import app.ui.binding.ConstraintButtonsBinding
import app.ui.binding.ConstraintTextImageBinding
import app.ui.binding.LinearRowsBinding
import app.ui.binding.SingleViewBinding
import app.ui.binding.TextOnlyBinding
import app.ui.setContentDescriptions

fun summaryDelegate(
    onClick: (MyPageItem.Item) -> Unit
): AdapterDelegate<List<MyPageItem>> {
    return adapterDelegateViewBinding<MyPageItem.Item, MyPageItem, ConstraintTextImageBinding>(
        viewBinding = SummaryBindingInflater,
        layoutInflater = SummaryInflaterFactory,
    ) {
        // The listener reads item at click time, not when it is attached, so it reports whichever
        // item the holder is bound to at that moment.
        binding.root.setOnClickListener { onClick(item) }

        bind {
            binding.apply {
                icon.setImageResource(item.profile.iconRes)
                // A null iconTint gives a null tint list, which clears any tint left by a
                // previously bound item; otherwise the value is resolved through getColor.
                icon.imageTintList = item.profile.iconTint
                    ?.let { ColorStateList.valueOf(getColor(it)) }
                detail.setText(item.profile.detail)
                // A non-null label is shown as its string, for example 3 becomes "3"; a null label
                // hides the count view.
                item.label
                    ?.let {
                        count.text = it.toString()
                        count.visibility = View.VISIBLE
                    }
                    ?: run { count.visibility = View.GONE }
                item.profile.count
                    ?.let {
                        unit.setText(it)
                        unit.visibility = View.VISIBLE
                    }
                    ?: run {
                        // Clearing the text matters because the content description below reads
                        // unit.text, and a TextView given null holds an empty string, so no stale
                        // unit from an earlier item leaks in.
                        unit.text = null
                        unit.visibility = View.GONE
                    }

                // This runs last so it reads the text just written to detail and unit for this
                // item.
                root.setContentDescriptions(
                    detail.text.toString(), item.label, unit.text.toString(),
                )
            }
        }
    }
}

/**
 * Dividers carry no item data, so their bind step does nothing.
 */
fun dividerDelegate(): AdapterDelegate<List<MyPageItem>> {
    return adapterDelegateViewBinding<MyPageItem.Divider, MyPageItem, SingleViewBinding>(
        viewBinding = DividerBindingInflater,
        layoutInflater = DividerInflaterFactory,
        block = DividerBinder::bind,
    )
}

fun shortcutsDelegate(
    onClickCoupon: () -> Unit,
    onClickCart: () -> Unit,
    onClickWishList: () -> Unit,
    onClickRecentVisit: () -> Unit
): AdapterDelegate<List<MyPageItem>> {
    return adapterDelegateViewBinding<MyPageItem.UserStats, MyPageItem, LinearRowsBinding>(
        viewBinding = ShortcutsBindingInflater,
        layoutInflater = ShortcutsInflaterFactory,
    ) {
        // The four callbacks take no item, so these taps are forwarded without reading the bound
        // stats.
        binding.apply {
            coupon.setOnClickListener { onClickCoupon() }
            cart.setOnClickListener { onClickCart() }
            wishList.setOnClickListener { onClickWishList() }
            recentVisit.setOnClickListener { onClickRecentVisit() }
        }

        bind {
            binding.apply {
                // Each count goes to a label by name rather than in order: coupon to secondLabel,
                // cart to firstLabel, wish list to fourthLabel, recent visits to thirdLabel.
                secondLabel.text = item.coupon.toString()
                coupon.setContentDescriptions(
                    getString(R.string.my_page_coupon), item.coupon.toString()
                )
                firstLabel.text = item.cart.toString()
                cart.setContentDescriptions(
                    getString(R.string.my_page_cart), item.cart.toString()
                )
                fourthLabel.text = item.wishList.toString()
                wishList.setContentDescriptions(
                    getString(R.string.my_page_wish_list), item.wishList.toString()
                )
                thirdLabel.text = item.recentVisit.toString()
                recentVisit.setContentDescriptions(
                    getString(R.string.mypage_package_recents), item.recentVisit.toString()
                )
            }
        }
    }
}

fun inviteDelegate(
    onClickInvite: () -> Unit,
    onClickAlert: () -> Unit
): AdapterDelegate<List<MyPageItem>> {
    return adapterDelegateViewBinding<MyPageItem.UserHeader, MyPageItem, ConstraintButtonsBinding>(
        viewBinding = InviteBindingInflater,
        layoutInflater = InviteInflaterFactory,
    ) {
        binding.apply {
            actionButton.setOnClickListener { onClickInvite() }
            closeButton.setOnClickListener { onClickAlert() }
        }

        bind {
            binding.apply {
                nickname.text = item.nickname
                nickname.setContentDescriptions(
                    getString(R.string.my_page_nickname),
                    item.nickname
                )
                email.text = item.email
                email.setContentDescriptions(
                    getString(R.string.setting_account), item.email
                )
                // With an invite code, the group is shown and the code is formatted into the
                // message. Without one, the whole group is hidden and messageText keeps whatever
                // it held before.
                item.inviteCode
                    ?.let {
                        inviteGroup.visibility = View.VISIBLE
                        messageText.text = getString(
                            R.string.my_page_invite_message, it
                        )
                    }
                    ?: run {
                        inviteGroup.visibility = View.GONE
                    }
            }
        }
    }
}

/**
 * Label rows hand binding to LabelBindingAction, which copies the item's text.
 */
fun labelDelegate(): AdapterDelegate<List<MyPageItem>> {
    return adapterDelegateViewBinding<MyPageItem.Label, MyPageItem, TextOnlyBinding>(
        viewBinding = LabelBindingInflater,
        layoutInflater = LabelInflaterFactory,
        block = LabelBindingAction::bind,
    )
}
