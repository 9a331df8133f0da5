package app.ui.delegates

import android.graphics.Color
import android.view.View
import app.feed.CommentLikeItem
import app.feed.CommentLikesItem
import app.feed.DiffableItem
import app.language.NavigationUtil
import app.ui.adapter.AdapterDelegate
import app.ui.adapter.DelegationAdapter
import app.ui.adapter.binding.ViewBindingDelegate
import app.ui.binding.ConstraintTextsBinding
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.RecyclerViewBinding2
import app.ui.decoration.SpacingDecoration
import app.ui.toPixels

private fun commentDelegate(): AdapterDelegate<List<CommentLikeItem>> = ViewBindingDelegate<CommentLikeItem, ConstraintTextsBinding>(
    inflate = { layoutInflater, parent -> ConstraintTextsBinding.inflate(layoutInflater, parent, false) },
    isForViewType = { item, _, _ -> item is CommentLikeItem },
    block = {
        binding.root.setOnClickListener { NavigationUtil.openWebView(context, item.link) }
        onBindPayloads {
            // Each item is one comment row; these bindings replace every field on each bind, so a
            // reused row keeps nothing from the last item.
            binding.fifthText.text = item.title
            binding.firstText.text = item.content
            binding.fourthText.text = item.nickname
            binding.secondText.text = item.likesCount.toString()
            // The selected state lets the count view style itself differently for a comment the
            // user has liked.
            binding.secondText.isSelected = item.isLiked
        }
    }
)

/**
 * Each outer item is a whole list of comments, shown in its own inner list. The type check only
 * sees List, since element types are erased at runtime.
 */
private fun nestedDelegate(): AdapterDelegate<List<List<CommentLikeItem>>> =
    ViewBindingDelegate<List<CommentLikeItem>, RecyclerViewBinding2>(
        inflate = { layoutInflater, parent -> RecyclerViewBinding2.inflate(layoutInflater, parent, false) },
        isForViewType = { item, _, _ -> item is List<*> },
        block = {
            val adapter = DelegationAdapter(ItemDiffCallback(), commentDelegate())
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(SpacingDecoration(Color.parseColor("#D8D8D8"), toPixels(context, 0, 1), 0, false))
            onBindPayloads {
                // The adapter and divider are created once per view holder, and each bind only
                // swaps the list, so dividers don't stack up on reuse.
                adapter.setItems(item)
            }
        },
    )

fun loadingDelegate(): AdapterDelegate<List<DiffableItem>> =
    ViewBindingDelegate<CommentLikesItem, FrameRecyclerBinding>(
        inflate = { layoutInflater, parent -> FrameRecyclerBinding.inflate(layoutInflater, parent, false) },
        isForViewType = { item, _, _ -> item is CommentLikesItem },
        block = {
            val adapter = DelegationAdapter(ItemListDiffCallback(), nestedDelegate())
            binding.recyclerView.adapter = adapter
            onBindPayloads {
                // At most six inner lists are shown: with ten, only the first six appear. Shorter
                // or empty lists pass through unchanged.
                adapter.setItems(item.items.take(6))
                binding.loadingLayout.visibility = if (item.isLoading) View.VISIBLE else View.GONE
            }
        },
    )
