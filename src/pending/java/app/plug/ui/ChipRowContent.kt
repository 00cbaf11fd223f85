/*
 * Builds the content lambda for a flow row of category chips: one CategoryButton per item, or,
 * when the list is null, one blank button per entry in placeholderChipWidths at that minimum
 * width. Placeholder buttons are always enabled, with no-op click handlers. Real buttons take the
 * given colors and enabled flag.
 */
package app.plug.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feature.category.CategoryButton
import app.section.SectionPlug
import app.theme.CornerSize
import kotlinx.collections.immutable.ImmutableList

/**
 * onClick must be noinline because the returned composable lambda captures it and runs later,
 * outside this call.
 */
internal inline fun ChipRowContent(
    items: ImmutableList<SectionPlug.CategoryPlug>?,
    colors: CornerSize,
    enabled: Boolean,
    noinline onClick: (SectionPlug.CategoryPlug) -> Unit,
): @Composable FlowRowScope.() -> Unit = {
    if (items == null) {
        // Empty placeholder buttons when there are no items
        placeholderChipWidths.forEach { width ->
            CategoryButton(
                text = "",
                navigation = null,
                onClick = remember { {} },
                onLongClick = remember { {} },
                modifier = Modifier.widthIn(min = width),
                colors = colors,
                enabled = true,
            )
        }
    } else {
        // The click lambda is rebuilt only when enabled, onClick or the item changes, and it calls
        // onClick only while enabled is true.
        items.forEach { button ->
            CategoryButton(
                text = button.text,
                navigation = button.navigation,
                onClick = remember(enabled, onClick, button) { { if (enabled) onClick(button) } },
                onLongClick = remember { {} },
                colors = colors,
                enabled = enabled,
            )
        }
    }
}
