/*
 * Draws one entry of the horizontal schedule list: a leading divider or back arrow, the entry's
 * card, and, for the present or last entry, a trailing forward arrow. The parent list shares a
 * BringIntoViewRequester and an isExpanded flag with every row. Only the present row attaches the
 * requester. When the parent sets the flag, that row scrolls itself into view, focuses its card
 * and clears the flag. Earlier rows are drawn above later ones, so where content overlaps, the
 * earlier row is on top.
 */
package app.ui.actions

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.collections.immutable.ImmutableList
import app.R
import app.epg.ui.ChildEpgState
import app.epg.ui.PlugCard
import app.epg.ui.SuperEpgEntry
import app.epg.ui.TimelineDivider
import app.common.NavigationModel
import app.compose3.PainterIcon
import epg.Timeline
import modifiers.conditional
import app.layout.listItem
import app.theme.LocalNrkDimensions
import app.theme.pxToDp
import app.ui.actions.ChildLivePageItemWidth as CardWidth

@Composable
internal fun ItemRowContent(
    items: ImmutableList<SuperEpgEntry>,
    bringIntoViewRequester: BringIntoViewRequester,
    isExpanded: MutableState<Boolean>,
    state: ChildEpgState,
    onClick: (NavigationModel) -> Unit,
    scope: LazyItemScope,
    index: Int,
) {
    // MenuContent passes state.items as items, so this index reads the same list here and in the
    // Success casts below.
    val item = items[index]
    // One FocusRequester per row, kept across recompositions; it is attached to the card so the
    // expansion effect can focus it.
    val focusRequester = remember { FocusRequester() }

    // Bring the present entry into view and focus it once expansion was requested
    if (isExpanded.value && item.timeline == Timeline.Present) {
        // Keyed on Unit, the effect starts when this branch enters composition. Clearing
        // isExpanded at the end removes the branch, so the next request from the parent composes
        // it again and relaunches the effect.
        LaunchedEffect(Unit) {
            bringIntoViewRequester.bringIntoView()
            focusRequester.requestFocus()
            isExpanded.value = false
        }
    }

    Row(
        modifier = Modifier
            .listItem(index)
            .zIndex(-index.toFloat())
            .conditional(item.timeline == Timeline.Present) {
                // Only the present row attaches the shared requester, so bringIntoView calls here
                // and in MenuContent target this row.
                Modifier.bringIntoViewRequester(bringIntoViewRequester)
            },
    ) {
        // A divider is drawn unless this is the first row or the previous row is the present one;
        // e.g. index 0 and the row right after Present get the back arrow instead. The cast
        // requires a Success state.
        if (index != 0 && (state as ChildEpgState.Success).items[index - 1].timeline != Timeline.Present) {
            TimelineDivider(
                flipped = index % 2 != 0,
                modifier = Modifier.height(LocalNrkDimensions.current.nrkExtraExtraSmall),
            )
        } else {
            val painter = painterResource(R.drawable.ic_arrow_back)
            PainterIcon(
                painter = painter,
                contentDescription = null,
                tint = IconTintLambda,
                modifier = Modifier
                    .padding(top = 40.dp)
                    .offset(x = 7.5.dp)
                    .size(
                        width = pxToDp(painter.intrinsicSize.width / 2),
                        height = pxToDp(painter.intrinsicSize.height / 2),
                    ),
            )
        }

        PlugCard(
            plug = item,
            onClick = { onClick(it.navigationModel) },
            modifier = Modifier
                .width(CardWidth)
                .focusRequester(focusRequester),
        )

        // A forward arrow closes the present row and the last row; with Present at index 3 of 10
        // items, rows 3 and 9 get one.
        if (item.timeline == Timeline.Present || index == (state as ChildEpgState.Success).items.lastIndex) {
            val painter = painterResource(R.drawable.ic_arrow_forward)
            PainterIcon(
                painter = painter,
                contentDescription = null,
                tint = IconTintFallbackLambda,
                modifier = Modifier
                    .offset(x = (-5).dp)
                    .padding(top = 97.5.dp)
                    .size(
                        width = pxToDp(painter.intrinsicSize.width / 2),
                        height = pxToDp(painter.intrinsicSize.height / 2),
                    )
                    .zIndex(-1f),
            )
        }
    }
}
