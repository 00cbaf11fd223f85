/*
 * Adds one button per news region to a lazy list. Each item keeps its own interaction source, so
 * that item's focus state can drive the text and marker colors in RegionButtonContent, and a click
 * reports the item's region to the caller.
 */
package app.teltero

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import app.compose3.PrimarySelrilixButton
import app.theme.LocalShapes
import kotlinx.collections.immutable.ImmutableList
import app.ui.focus.initialFocusModifier
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus

internal fun LazyListScope.regionListItems(
    regions: ImmutableList<TelteRoUiModel>,
    onClick: (region: TelteRoUiModel) -> Unit,
) {
    // itemsIndexed supplies the position that initialFocusModifier receives together with 0.
    itemsIndexed(regions) { index, region ->
        val interactionSource = remember { MutableInteractionSource() }
        // The State object is passed on rather than its value, so only the color lambdas read
        // focus and this item does not read it here.
        val isFocused = interactionSource.collectIsFocusedAsState()
        // Inactive regions are shown disabled, and only the preferred region marks itself as
        // selected for accessibility services. The click lambda is remembered with onClick and
        // region as keys, so it is recreated only when one of them changes.
        PrimarySelrilixButton(
            enabled = !region.inactive,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
            shape = LocalShapes.current.medium,
            horizontalArrangement = Arrangement.SpaceBetween,
            semantics =
                when {
                    region.isCurrentlyPreferredRegion ->
                        remember<SemanticsPropertyReceiver.() -> Unit> { { selected = true } }
                    else -> null
                },
            modifier = initialFocusModifier(0, index, Modifier
                .fillMaxWidth()
                .scaleOnFocus(focusScaleFactor = 1.05f)),
            onClick = remember(onClick, region) { { onClick(region) } },
            interactionSource = interactionSource,
            autoFocus = false,
        ) { contentColor ->
            RegionButtonContent(region = region, isFocused = isFocused, contentColor = contentColor)
        }
    }
}
