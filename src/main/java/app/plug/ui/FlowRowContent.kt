/*
 * Draws one SectionButton per plug inside a flow row and keeps scrollState equal to the index of
 * the button that last gained focus. Each button's focus listener is a ScrollStateLambda that
 * writes its index into scrollState. The button whose index matches scrollState is handed
 * focusRequester, so a request through it lands on the last focused button. When enabled is true,
 * each button also gets a TV focus index offset by firstFocusIndex.
 */
package app.plug.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.section.TopSection
import modifiers.conditional
import app.ui.modifier.tvFocusIndex
import kotlinx.collections.immutable.ImmutableList

/**
 * Flow row of section buttons that remembers the index of the focused button.
 */
class FlowRowContent(
    val plugs: ImmutableList<TopSection.Button>,
    val onItemClick: (TopSection.Button) -> Unit,
    val focusRequester: FocusRequester?,
    val enabled: Boolean,
    val firstFocusIndex: Int,
    val scrollState: MutableIntState
    ) {

        @Composable
        operator fun invoke(scope: FlowRowScope) {
        // Every button except the last gets true as the fourth argument. Both modifiers are
        // remembered by key, so they are rebuilt only when index or firstFocusIndex changes. For
        // example, with firstFocusIndex 10, the button at index 2 gets tvFocusIndex 12.
        plugs.forEachIndexed { index, button ->
        SectionButton(
        onItemClick, button,
        if (focusRequester != null && scrollState.intValue == index) focusRequester else null,
        index < plugs.lastIndex,
        Modifier
        .onFocusChanged(remember(index) { ScrollStateLambda(index, scrollState) })
        .conditional(enabled, remember(firstFocusIndex, index) { { Modifier.tvFocusIndex(firstFocusIndex + index) } }),
        )
        }
        }
        }
