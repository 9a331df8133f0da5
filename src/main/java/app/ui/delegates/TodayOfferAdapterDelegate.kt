/*
 * Draws a "today offer" list entry by hosting Compose UI inside a view-binding layout that is used
 * by a RecyclerView adapter delegate. createContentDelegate inflates TodayOfferBinding and, on
 * each bind, sets its ComposeView content to TodayOfferRow for the bound item. TodayOfferRow draws
 * a header and then a horizontally scrolling row with one TodayOfferRowItem per entry in
 * item.contents. The click callback is passed down unchanged, so a tap on any tile calls it with
 * that tile's TodayOfferContent.
 */
package app.ui.delegates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.feed.DiffableItem
import app.feed.TodayOfferContent
import app.feed.TodayOfferListItem
import app.ui.binding.TodayOfferBinding
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// TodayOfferListItem: 카테고리 헤더 + 좌우 스크롤 상품 캐러셀 (Compose)
@Composable
private fun TodayOfferRow(
    item: TodayOfferListItem,
    onItemClicked: (TodayOfferContent) -> Unit
) {
    // The white background is applied before the 24dp vertical padding, so the padded area is also
    // white.
    Column(modifier = Modifier.background(Color.White).padding(vertical = 24.dp)) {
        // Category header: icon, label and title
        Row(
            modifier = Modifier.padding(start = 22.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.offers),
                contentDescription = null,
                modifier = Modifier.size(27.dp, 24.dp)
            )
            Text(
                text = stringResource(R.string.today_offer),
                color = Color(0xFF262626),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // The title is limited to one line and ends in an ellipsis when the header row runs
            // out of width.
            Text(
                text = item.title,
                color = Color(0xFFEB784B),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // horizontalScroll comes before padding, so the 19dp side inset is part of the scrolled
        // content and scrolls away with the tiles.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 19.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Tiles keep the order of item.contents. An empty list leaves only the header with an
            // empty scroll row below it.
            item.contents.forEach { content ->
                TodayOfferRowItem(
                    content = content,
                    onItemClicked = onItemClicked
                )
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun TodayOfferRowItem(
    content: TodayOfferContent,
    onItemClicked: (TodayOfferContent) -> Unit
) {
    // The tile is 103dp wide and has 5dp of padding on each side, which leaves exactly 93dp for
    // the image. The remembered interaction source keeps the same ripple state across
    // recompositions.
    Column(
        modifier = Modifier
            .width(103.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple()
            ) { onItemClicked(content) }
            .padding(5.dp)
    ) {
        // Glide loads the image from content.imageUrl. The border and the clip use the same 3dp
        // rounded shape, so the image corners match the border outline.
        GlideImage(
            model = content.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(93.dp)
                .border(1.dp, Color(0xFFD5D5D5), RoundedCornerShape(3.dp))
                .clip(RoundedCornerShape(3.dp))
        )
        Spacer(modifier = Modifier.size(5.dp))
        // A long title is cut to two lines and ends in an ellipsis.
        Text(text = content.title, fontSize = 12.sp, color = Color(0xFF262626), overflow = TextOverflow.Ellipsis, maxLines = 2)
        Spacer(modifier = Modifier.size(4.dp))
        // When discountRate is empty, its Text is skipped and the price column moves to the start
        // of the row.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Discount rate and prices share the first text baseline
            if (content.discountRate.isNotEmpty()) {
                Text(
                    text = content.discountRate,
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = Color(0xFF4696D7),
                    fontSize = 12.sp,
                    maxLines = 1,
                    fontWeight = FontWeight.Bold
                )
            }
            // The negative spacing pulls the struck-through original price 1dp closer to the sales
            // price. Aligning the column by its first baseline lines the sales price up with the
            // discount text.
            Column(modifier = Modifier.alignBy(FirstBaseline), verticalArrangement = Arrangement.spacedBy((-1).dp)) {
                Text(text = content.salesPrice, fontSize = 12.sp, color = Color(0xFF262626), overflow = TextOverflow.Ellipsis, maxLines = 1, fontWeight = FontWeight.Bold)
                // This is a plain string comparison, so the struck-through price appears only when
                // the two texts differ, for example "9,900" against "12,000".
                if (content.originalPrice != content.salesPrice) {
                    Text(
                        text = content.originalPrice,
                        fontSize = 10.sp,
                        color = Color(0xFFB3B3B3),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(textDecoration = TextDecoration.LineThrough)
                    )
                }
            }
        }
    }
}

/**
 * The delegate handles TodayOfferListItem entries in a DiffableItem list. The inflater is passed
 * false because RecyclerView attaches the item view itself.
 */
fun createContentDelegate(
    onItemClicked: (TodayOfferContent) -> Unit
) = adapterDelegateViewBinding<TodayOfferListItem, DiffableItem, TodayOfferBinding>(
    { layoutInflater, root -> TodayOfferBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // View holders are reused, so every bind must reset the content. Otherwise the row would
        // keep showing the item it was first bound to.
        binding.composeView.setContent {
            TodayOfferRow(item, onItemClicked)
        }
    }
}
