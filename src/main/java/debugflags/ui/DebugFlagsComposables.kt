/*
 * Draws the debug flag screen. DebugFlagList hands a LazyColumn a DebugFlagsColumnContent builder,
 * which lays out one DebugFlagItem per flag state. Each item shows a title and a switch, plus a
 * restart button when its state asks for one. Focus on the switch drives a springy indent and
 * raises the row above its neighbours. The item keeps no flag value of its own: toggling only
 * calls back, and the switch reflects whatever state arrives next.
 */
package debugflags.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.preferences2.DebugFlag
import app.restart.RestartAppButton
import app.common.capitalizeFirst
import app.theme.SelrilixComposeColors
import androidx.compose.material3.MaterialTheme
import kotlinx.collections.immutable.ImmutableList
import modifiers.conditional
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * Renders one flag row whose checked state comes only from flagState.
 */
@Composable
fun DebugFlagItem(
    flagState: DebugFlagsViewModel.DebugFlagState,
    onToggle: () -> Unit,
    modifier: Modifier,
) {
    // Passed to the Switch, so the indent follows focus on the switch itself.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Indents the focused item with a springy animation.
    val animatedPadding by animateDpAsState(
        targetValue = if (isFocused) 12.dp else 0.dp,
        animationSpec = spring(dampingRatio = 0.2f),
        label = "motionsickness",
    )
    val debugFlag = flagState.debugFlag
    val isEnabled = flagState.isEnabled
    // coerceAtLeast is needed because a spring with dampingRatio 0.2 overshoots: going back from
    // 12.dp it swings below 0.dp, and padding rejects negative values. zIndex lets the focused row
    // draw over its neighbours while it bounces.
    Column(
        modifier = modifier
            .focusGroup()
            .conditional(isFocused) { Modifier.zIndex(1f) }
            .padding(animatedPadding.coerceAtLeast(0.dp))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // For example, kind "dark_mode" is shown as "Dark mode", as capitalizeFirst() raises
            // the first letter.
            val title = debugFlag.kind.replace("_", " ").capitalizeFirst()
            Text(text = title, modifier = Modifier.weight(1f))

            // The new checked value is ignored. The caller toggles the stored flag, and the switch
            // changes only when a new isEnabled arrives.
            Switch(
                checked = isEnabled,
                onCheckedChange = { onToggle() },
                interactionSource = interactionSource,
            )
        }
        // The view model sets this only when a restart-requiring flag now differs from its value
        // at startup.
        if (flagState.requiresRestart) {
            RestartAppButton(
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.secondary,
                Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Shows every flag state in one lazily composed, scrollable column.
 */
@Composable
fun DebugFlagList(
    debugFlagStates: ImmutableList<DebugFlagsViewModel.DebugFlagState>,
    flipFlag: (DebugFlag) -> Unit,
    contentPadding: PaddingValues,
) {
    val lazyListState = rememberLazyListState()
    // The builder captures the list and callback from this composition.
    val columnContent = DebugFlagsColumnContent(debugFlagStates, flipFlag)
    LazyColumn(
        modifier = Modifier.selrilixBackground(0.dp, SelrilixComposeColors::containerBackground),
        state = lazyListState,
        contentPadding = contentPadding,
        content = columnContent
    )


}
