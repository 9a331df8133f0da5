package app.ui.delegates

import android.view.View
import app.feed.DiffableItem
import app.feed.EmptyItem
import app.feed.FeedContentItem
import app.feed.LoadingItem
import app.language.WebViewUtil
import app.ui.binding.BarrierFrameBinding
import com.bumptech.glide.p_2

/**
 * Handles only FeedContentItem entries of the list.
 */
fun imageDelegate(glide: p_2): q6.d_2<List<DiffableItem>> =
  r6.d_2(
    ItemBindingInflater,
    { item, _, _ -> item is FeedContentItem },
    fun r6.a_2<FeedContentItem, BarrierFrameBinding>.() {
      a.setOnClickListener { _ ->
        WebViewUtil.openWebView(R(), S().link)
      }
      O { _ ->
        if (!S().imageUrl.isBlank()) {
          P().imageView.visibility = View.VISIBLE
          glide.v(S().imageUrl).M0(P().imageView)
        } else {
          P().imageView.visibility = View.GONE
        }
        P().firstText.text = S().category
        P().fourthText.text = S().title
        // Blank content hides secondText, though its text is still assigned below.
        P().secondText.visibility = if (!S().content.isBlank()) View.VISIBLE else View.GONE
        P().secondText.text = S().content
        P().thirdText.text = S().date
      }
    },
    ItemInflaterProvider
  )

fun headerDelegate(): q6.d_2<List<DiffableItem>> =
  r6.d_2(
    HeaderBindingInflater,
    { item, _, _ -> item is LoadingItem },
    HeaderBinder,
    HeaderInflaterProvider
  )

/**
 * Matches EmptyItem and uses the same single-text layout as the header.
 */
fun footerDelegate(): q6.d_2<List<DiffableItem>> =
  r6.d_2(
    FooterBindingInflater,
    { item, _, _ -> item is EmptyItem },
    FooterBinder,
    ContentInflaterProvider
  )
