/*
 * Returns the item body for each list index. It looks up that index's state and wraps the callback
 * in a remembered FlagSelectionAction. On TV devices only, it also tags the row with a focus index
 * modifier.
 */
package debugflags.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.preferences2.DebugFlag
import app.theme.DeviceType
import app.theme.LocalDeviceType
import modifiers.conditionalComposed

fun FlagListItem(
    flagStates: List<DebugFlagsViewModel.DebugFlagState>,
    flipFlag: (DebugFlag) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { flagIndex ->
    val flagState = flagStates[flagIndex]
    val toggle = remember(
        key1 = flipFlag,
        key2 = flagState
    ) {
        // Keyed on both values, so the action is rebuilt whenever the callback or the flag state
        // changes.
        FlagSelectionAction(flipFlag, flagState)
    }
    val isTv = LocalDeviceType.current == DeviceType.TV

    DebugFlagItem(
        flagState = flagState,
        onToggle = toggle,
        modifier = Modifier.conditionalComposed(isTv,
            content = FocusModifierFactory(flagIndex)
        ))

}
