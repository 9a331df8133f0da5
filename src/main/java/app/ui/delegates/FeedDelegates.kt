package app.ui.delegates

import android.graphics.Color
import android.view.View
import app.feed.CommentLikeItem
import app.feed.CommentLikesItem
import app.feed.DiffableItem
import app.language.RennezaUtil
import app.ui.binding.ConstraintTextsBinding
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.RecyclerViewBinding2
import app.ui.decoration.SpacingDecoration
import app.ui.toPixels
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

private fun commentDelegate(): AdapterDelegate<List<CommentLikeItem>> = adapterDelegateViewBinding<CommentLikeItem, CommentLikeItem, ConstraintTextsBinding>(
    viewBinding = { layoutInflater, parent -> ConstraintTextsBinding.inflate(layoutInflater, parent, false) },
    on = { item, _, _ -> item is CommentLikeItem },
    block = {
        binding.root.setOnClickListener { RennezaUtil.openWebView(context, item.link) }
        bind {
            // Each item is one comment row; these bindings replace every field on each bind, so a
            // reused row keeps nothing from the last item.
            binding.fifthText.text = item.title
            binding.firstText.text = item.content
            binding.fourthText.text = item.nickname
            binding.secondText.text = item.likesCount.toString()
            // The selected state lets the count view style itself differently for a comment the
            // user has liked.
            binding.secondText.isSelected = item.liked
        }
    }
)

/**
 * Each outer item is a whole list of comments, shown in its own inner list. The type check only
 * sees List, since element types are erased at runtime.
 */
private fun nestedDelegate(): AdapterDelegate<List<List<CommentLikeItem>>> =
    adapterDelegateViewBinding<List<CommentLikeItem>, List<CommentLikeItem>, RecyclerViewBinding2>(
        viewBinding = { layoutInflater, parent -> RecyclerViewBinding2.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is List<*> },
        block = {
            val adapter = AsyncListDifferDelegationAdapter(ItemDiffCallback(), commentDelegate())
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(SpacingDecoration(Color.parseColor("#D8D8D8"), context.toPixels(0, 1), 0, false))
            bind {
                // The adapter and divider are created once per view holder, and each bind only
                // swaps the list, so dividers don't stack up on reuse.
                adapter.setItems(item)
            }
        },
    )

fun createLoadingDelegate(): AdapterDelegate<List<DiffableItem>> =
    adapterDelegateViewBinding<CommentLikesItem, DiffableItem, FrameRecyclerBinding>(
        viewBinding = { layoutInflater, parent -> FrameRecyclerBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is CommentLikesItem },
        block = {
            val adapter = AsyncListDifferDelegationAdapter(ItemListDiffCallback(), nestedDelegate())
            binding.recyclerView.adapter = adapter
            bind {
                // At most six inner lists are shown: with ten, only the first six appear. Shorter
                // or empty lists pass through unchanged.
                adapter.setItems(item.items.chunked(6).take(6))
                binding.loadingLayout.visibility = if (item.loading) View.VISIBLE else View.GONE
            }
        },
    )
