/*
 * Renders the terms-agreement screen from a TermsUiState. TermsScreen collects the allChecked and
 * checkedTypes flows and passes plain values down through TermsContent to the "agree all" row and
 * to the per-item list. Every checkbox row is a toggleable Row with Role.Checkbox and no
 * indication. A tap only forwards to a callback, so what is shown as checked changes only when the
 * caller updates those flows. Each row shares its interaction source with a custom CheckBox that
 * flips its image while pressed. Item rows show a required or optional tag, a more button that
 * passes the item's moreLink, and any title/detail description pairs.
 */
package terms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renneza.R
import java.util.EnumSet

/**
 * 약관 동의 화면이다.
 */
@Composable
internal fun TermsScreen(
    state: TermsUiState,
    onAllClick: () -> Unit,
    onItemClick: (TermsType) -> Unit,
    onMoreClick: (String) -> Unit,
) {
    val items = state.items
    // collectAsState keeps subscribing while TermsScreen is in composition. Each emission
    // recomposes this screen and passes the new value down as a plain Boolean.
    val allChecked by state.allChecked.collectAsState()
    // The whole set is passed down, and each item row later tests its own membership with
    // contains.
    val checkedTypes by state.checkedTypes.collectAsState()

    Column {
        Spacer(modifier = Modifier.height(34.dp))
        Divider(
            color = TermsColors.backgroundColor,
            thickness = 5.dp
        )
        TermsContent(
            items = items,
            allChecked = allChecked,
            checkedTypes = checkedTypes,
            onAllClick = onAllClick,
            onItemClick = onItemClick,
            onMoreClick = onMoreClick
        )
    }
}

/**
 * 약관 목록을 감싸는 컨테이너 스타일이다.
 */
@Composable
private fun TermsContent(
    modifier: Modifier = Modifier,
    items: List<TermsUiListItem>,
    allChecked: Boolean,
    checkedTypes: EnumSet<TermsType>,
    onAllClick: () -> Unit,
    onItemClick: (TermsType) -> Unit,
    onMoreClick: (String) -> Unit,
) {
    // The two padding modifiers stack, so the top inset is 32 + 13 = 45dp while the bottom stays
    // 32dp.
    Column(
        modifier = modifier
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 32.dp)
            .padding(top = 13.dp)
    ) {
        // The asterisk is a separate Text so it can use TermsColors.textColor while the title uses
        // black. Only the title carries the 32dp bottom padding that separates the heading from
        // the agree-all row.
        Row {
            Text(
                text = "이용약관동의",
                fontSize = 18.sp,
                color = colorResource(id = R.color.black),
                modifier = Modifier
                    .padding(bottom = 32.dp)
            )
            Text(
                text = "*",
                fontSize = 18.sp,
                color = TermsColors.textColor
            )
        }

        // onAllClick receives no value, so the caller decides what toggling all items means.
        TermsAllItem(
            checked = allChecked,
            onClick = onAllClick
        )

        TermsItems(
            items = items,
            checkedTypes = checkedTypes,
            onItemClick = onItemClick,
            onMoreClick = onMoreClick
        )
    }
}

/**
 * 약관 목록을 개별 아이템으로 렌더링한다.
 */
@Composable
private fun TermsItems(
    items: List<TermsUiListItem>,
    checkedTypes: EnumSet<TermsType>,
    onItemClick: (TermsType) -> Unit,
    onMoreClick: (String) -> Unit,
) {
    // border and clip use the same 5dp rounded shape, so the item rows are clipped inside the
    // drawn outline.
    Column(
        modifier = Modifier
            .border(width = 1.dp, color = TermsColors.borderColor, shape = RoundedCornerShape(5.dp))
            .clip(RoundedCornerShape(5.dp))
    ) {
        // Dividers are drawn only between items, and the last item gets 2dp bottom padding
        // instead. For example, three items give two dividers, and only the third row gets the
        // padding.
        items.forEachIndexed { index, item ->
            val isLastItem = index == items.lastIndex
            // checked comes from set membership. The lambdas capture this item's type and
            // moreLink, so each row reports its own values.
            TermsItemContent(
                modifier = if (isLastItem) Modifier.padding(bottom = 2.dp) else Modifier,
                item = item,
                checked = checkedTypes.contains(item.type),
                onCheckedClick = { onItemClick(item.type) },
                onMoreClick = { onMoreClick(item.moreLink) }
            )

            if (!isLastItem) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = TermsColors.borderColor
                )
            }
        }
    }
}

/**
 * 개별 약관 아이템을 체크/더보기 상태와 함께 렌더링한다.
 */
@Composable
private fun TermsItemContent(
    modifier: Modifier = Modifier,
    item: TermsUiListItem,
    checked: Boolean,
    onCheckedClick: () -> Unit,
    onMoreClick: () -> Unit,
) {

    // Because title and the other fields are passed by name, this call resolves to the overload
    // below. That overload takes the item's fields instead of the TermsUiListItem itself.
    TermsItemContent(
        modifier = modifier,
        checked = checked,
        title = item.title,
        optional = item.optional,
        moreLink = item.moreLink,
        descriptions = item.descriptions,
        onCheckedClick = onCheckedClick,
        onMoreClick = onMoreClick
    )
}

/**
 * 제목, 태그, 상세 설명 목록을 포함한 약관 아이템 내용을 렌더링한다.
 */
@Composable
private fun TermsItemContent(
    modifier: Modifier = Modifier,
    checked: Boolean,
    title: String,
    optional: Boolean = false,
    moreLink: String = "",
    descriptions: List<Pair<String, String>> = emptyList(),
    onCheckedClick: () -> Unit,
    onMoreClick: () -> Unit,
) {
    // The same interaction source feeds both toggleable and CheckBox, so a press on any part of
    // the row reaches the checkbox image. With indication set to null there is no ripple, and that
    // image swap is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()

    Column {
        // The caller's modifier comes first, so its padding lies outside the minimum height and
        // the toggleable touch area. It applies only to the header row, not to the descriptions
        // below it.
        Row(
            modifier = modifier
                .defaultMinSize(minHeight = 45.dp)
                .fillMaxWidth()
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    role = Role.Checkbox,
                    onValueChange = { onCheckedClick() }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CheckBox(
                modifier = Modifier.padding(start = 8.dp),
                checked = checked,
                pressed = pressed
            )
            Text(
                text = title,
                fontSize = 14.sp,
                color = colorResource(id = R.color.black),
                modifier = Modifier.padding(vertical = 12.dp)
            )
            if (optional)
                OptionalText()
            else
                RequiredText()
            // An empty moreLink hides the more button. When it is shown, the weighted Spacer takes
            // the leftover width and pushes the button to the end of the row.
            if (moreLink.isNotEmpty()) {
                Spacer(modifier = Modifier.weight(1f))
                MoreButton(onClick = onMoreClick)
            }
        }

        // The divider starts at 44dp, matching the horizontal padding that
        // TermsItemDescriptionContent gives each description line.
        if (descriptions.isNotEmpty()) {
            Divider(
                modifier = Modifier
                    .padding(start = 44.dp, bottom = 4.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                color = TermsColors.borderColor
            )
            // Each Pair's first value is shown as the short label and its second value as the
            // detail text.
            for ((termsTitle, termsDetail) in descriptions) {
                TermsItemDescriptionContent(
                    modifier = Modifier.padding(bottom = 4.dp),
                    title = termsTitle,
                    description = termsDetail
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * 전체 동의 항목을 렌더링한다.
 */
@Composable
private fun TermsAllItem(
    checked: Boolean,
    onClick: () -> Unit,
) {
    // The helper text sits in the Column below the toggleable Row, so tapping it does not toggle
    // agree-all.
    Column {
        val interactionSource = remember { MutableInteractionSource() }
        val pressed by interactionSource.collectIsPressedAsState()

        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    role = Role.Checkbox,
                    onValueChange = { onClick() }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No extra modifier is passed here; the Row's own 8dp horizontal padding positions the
            // checkbox instead.
            CheckBox(checked = checked, pressed = pressed)
            Text(
                text = "전체 동의합니다",
                fontSize = 16.sp,
                color = colorResource(id = R.color.black),
                fontWeight = FontWeight.Bold
            )
        }

        // The 45dp start padding indents the helper text to the right of the checkbox.
        Text(
            text = "전체 동의는 필수 및 선택정보 대한 동의도 포함되어 있으며,\n개별적으로도 동의를 선택하실 수 있습니다.",
            fontSize = 12.sp,
            color = TermsColors.accentColor,
            modifier = Modifier
                .padding(start = 45.dp, top = 4.dp, bottom = 16.dp)
        )
    }
}

/**
 * 커스텀 체크박스를 렌더링한다.
 * 눌려 있는 동안에는 체크 상태와 반대 이미지를 보여준다.
 */
@Composable
private fun CheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    pressed: Boolean,
) {
    // xor shows the opposite image while pressed. Unchecked and pressed shows the on image;
    // checked and pressed shows the off image. The user thus sees the state the tap will request.
    Image(
        imageVector = ImageVector.vectorResource(
            if (checked xor pressed) R.drawable.check_on_flat
            else R.drawable.ic_checkbox_checked_off
        ),
        contentDescription = "",
        modifier = modifier.padding(8.dp)
    )
}

/**
 * 약관 아이템의 상세 설명을 제목과 내용으로 나란히 렌더링한다.
 */
@Composable
private fun TermsItemDescriptionContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    // The value starts at 1 and is replaced by the description's line count once it is laid out,
    // which triggers another composition.
    var titleHeight by remember { mutableStateOf(1) }

    // 설명 텍스트의 줄 수에 맞춰 최소 높이를 잡는다.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = (titleHeight * 20).dp)
            .fillMaxWidth()
            .padding(horizontal = 44.dp)
    ) {
        // The label has a fixed 38dp width, so a longer label wraps within that column.
        Text(
            text = title,
            fontSize = 12.sp,
            color = colorResource(id = R.color.black),
            lineHeight = 20.sp,
            modifier = Modifier
                .width(38.dp)
        )

        // fillMaxWidth here takes the width left after the 38dp label and the row's 44dp
        // horizontal padding.
        Text(
            text = description,
            fontSize = 12.sp,
            color = colorResource(id = R.color.black),
            lineHeight = 20.sp,
            modifier = Modifier
                .fillMaxWidth(),
            onTextLayout = { textLayoutResult ->
                titleHeight = textLayoutResult.lineCount
            }
        )
    }
}

/**
 * 선택 표시 텍스트를 렌더링한다.
 */
@Composable
private fun OptionalText() {
    // The leading space separates the tag from the title Text placed just before it in the same
    // Row.
    Text(
        text = " (선택)",
        fontSize = 14.sp,
        color = TermsColors.textColor,
    )
}

/**
 * 필수 표시 텍스트를 렌더링한다.
 */
@Composable
private fun RequiredText() {
    // Uses the same leading space and style as OptionalText, so the two tags line up identically
    // after a title.
    Text(
        text = " (필수)",
        fontSize = 14.sp,
        color = TermsColors.textColor,
    )
}

/**
 * 약관 아이템 더보기 버튼을 렌더링한다.
 */
@Composable
private fun MoreButton(onClick: () -> Unit) {
    // Unlike the checkbox rows, this button keeps a ripple. Because padding comes after clickable,
    // the 15dp padding is inside the touch target and enlarges it around the icon.
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_more),
        contentDescription = "더보기",
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            )
            .padding(15.dp)
    )

}
