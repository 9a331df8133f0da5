/*
 * Builds the adapter delegates for an age-selection panel. The outer delegate matches
 * CardNewsListItem and inflates RadioGroupBinding. Its view holder owns a nested
 * AsyncListDifferDelegationAdapter of CardNewsItem cards and wires seven radio buttons plus an
 * action button to the caller's onAgeClicked. On each bind, the holder sends the item's cards to
 * the nested list and shows the loading layout while loading. It also disables the action button
 * during loading and checks radios from the item's age. The click handlers only report an age
 * upward; the checked radios are reset from the item on every bind.
 */
package app.ui.delegates

import android.view.View
import androidx.core.view.isVisible
import app.feed.CardNewsItem
import app.feed.CardNewsListItem
import app.feed.DiffableItem
import app.ui.binding.ImageTextBinding
import app.ui.binding.RadioGroupBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as AdapterDelegateBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Card delegate for the nested list; this file uses it only in the panel's inner adapter.
 */
fun createAgeDelegate(): AdapterDelegate<List<CardNewsItem>> =
    createCardItemDelegate()

/**
 * Age picker panel with a nested list of cards; [onAgeClicked] receives the chosen age (1 to 7).
 */
fun createAgeSelectorDelegate(
    onAgeClicked: (Int) -> Unit
): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<CardNewsListItem, DiffableItem, RadioGroupBinding>(
        viewBinding = AgePanelBindingFactory,
        on = { item: Any?, _: List<Any>, _: Int -> item is CardNewsListItem },
        layoutInflater = PanelInflater,
        block = {
            val binding = this
            val diffUtil = AgeDiffCallback()
            val adapterDelegates = arrayOf(
                createAgeDelegate()
            )
            val adapter = AsyncListDifferDelegationAdapter(diffUtil, *adapterDelegates).also {
                // One nested adapter per panel view holder, created once and reused across
                // rebinds.
                binding.binding.recyclerView.adapter = it
                // No item animator, so diffed card updates appear without change animations.
                binding.binding.recyclerView.itemAnimator = null
            }
            binding.binding.radioOne.setOnClickListener { onAge1Clicked(onAgeClicked, it) }
            binding.binding.radioTwo.setOnClickListener { onAge2Clicked(onAgeClicked, it) }
            binding.binding.radioThree.setOnClickListener { onAge3Clicked(onAgeClicked, it) }
            binding.binding.radioFour.setOnClickListener { onAge4Clicked(onAgeClicked, it) }
            binding.binding.radioFive.setOnClickListener { onAge5Clicked(onAgeClicked, it) }
            binding.binding.radioSix.setOnClickListener { onAge6Clicked(onAgeClicked, it) }
            binding.binding.radioSeven.setOnClickListener { onAge7Clicked(onAgeClicked, it) }
            binding.binding.actionButton.setOnClickListener { onSelectedAgeClicked(binding, onAgeClicked, it) }
            binding.bind {
                // The list is diffed off the main thread with AgeDiffCallback: cards with the same
                // id count as the same card, and unequal contents trigger a rebind.
                adapter.setItems(binding.item.items)
                binding.binding.loadingLayout.isVisible = binding.item.loading

                // A null age, or one outside 1 to 7, leaves every radio unchecked. For example,
                // age 3 checks only radioThree.
                val age = binding.item.age
                binding.binding.radioOne.isChecked = age == 1
                binding.binding.radioTwo.isChecked = age == 2
                binding.binding.radioThree.isChecked = age == 3
                binding.binding.radioFour.isChecked = age == 4
                binding.binding.radioFive.isChecked = age == 5
                binding.binding.radioSix.isChecked = age == 6
                binding.binding.radioSeven.isChecked = age == 7

                // This blocks resubmitting the selected age while the panel is loading.
                binding.binding.actionButton.isEnabled = !binding.item.loading
            }
        }
    )

private fun createCardItemDelegate(): AdapterDelegate<List<CardNewsItem>> =
    adapterDelegateViewBinding<CardNewsItem, CardNewsItem, ImageTextBinding>(
        viewBinding = ItemBindingFactory,
        on = { item: Any?, _: List<Any>, _: Int -> item is CardNewsItem },
        layoutInflater = ItemInflater,
        block = ItemDelegateBinder
    )

/**
 * Each onAgeN helper ignores the clicked view and reports its fixed age.
 */
private fun onAge1Clicked(onAgeClicked: (Int) -> Unit, view: View) = onAgeClicked(1)

private fun onAge2Clicked(onAgeClicked: (Int) -> Unit, view: View) = onAgeClicked(2)

private fun onAge3Clicked(onAgeClicked: (Int) -> Unit, view: View) = onAgeClicked(3)

private fun onAge4Clicked(onAgeClicked: (Int) -> Unit, view: View) = onAgeClicked(4)

private fun onAge5Clicked(onAgeClicked: (Int) -> Unit, view: View) = onAgeClicked(5)

private fun onAge6Clicked(onAgeClicked: (Int) -> Unit, view: View) = onAgeClicked(6)

private fun onAge7Clicked(onAgeClicked: (Int) -> Unit, view: View) = onAgeClicked(7)

/**
 * Reads the holder's current item at click time: age 5 reports 5, and a null age reports nothing.
 */
private fun onSelectedAgeClicked(binding: AdapterDelegateBinding<CardNewsListItem, RadioGroupBinding>, onAgeClicked: (Int) -> Unit, view: View) = binding.item.age?.let { onAgeClicked(it) }
