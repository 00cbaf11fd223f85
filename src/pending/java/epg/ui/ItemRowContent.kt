/*
 * Renders one entry of a lazy EPG list by its index. The row gets a background and list-item
 * animation, a remembered click handler and an accessibility label, then renderDayHeader draws it
 * with padding built from the theme dimensions. The same instance is used for every index, so
 * per-row state comes only from items and the remembered lambda.
 */
package epg.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import theme.LocalDimensions
import theme.stringResource

/**
 * One row of the EPG item list: clickable, indented by the item's depth.
 */
class ItemRowContent(
    val items: ImmutableList<EpgItem>,
    val onClick: (EpgItem, SectionDefaults) -> Unit,
    val model: SectionDefaults,
    val onLongPress: (EpgItem, SectionDefaults) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, otherwise the lookup throws.
        val item = items[index]
        // animateItem is a LazyItemScope extension, so the modifier chain has to be built inside
        // the scope.
        val modifier = with(scope) {
            Modifier.selrilixBackground(0, remember { ItemRowBackground }).animateItem()
        }
        // Compound entries announce whether a click expands or collapses them
        val onClickLabel = if (item is EpgItem.CompoundEntry) {
            if (item.expanded) {
                stringResource(R.string.accessibility_collapse_media_item)
            } else {
                stringResource(R.string.accessibility_expand_media_item)
            }
        } else {
            null
        }
        // The keys cover every captured value, so a new item or callback rebuilds the lambda while
        // unchanged rows keep the same instance across recompositions.
        val onItemClick = remember(item, onClick, model, onLongPress) {
            PaddingLambda(item, onClick, model, onLongPress)
        }
        val modifier2 = modifier.clickable(onClickLabel = onClickLabel, onClick = onItemClick)
        val dimensions = LocalDimensions.current
        // The start inset scales with depth, for example depth 2 gives twice smallIndent and depth
        // 0 gives none, while the end inset stays at one smallIndent.
        renderDayHeader(
            item,
            modifier2.padding(
                start = dimensions.smallIndent * item.depth,
                top = dimensions.extraSmallSpacing,
                end = dimensions.smallIndent,
                bottom = dimensions.extraSmallSpacing
            ).fillMaxWidth()
        )
    }
}
