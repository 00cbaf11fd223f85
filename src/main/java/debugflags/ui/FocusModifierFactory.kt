/*
 * Returns a composable factory that tags a flag row with the focus index pair (0, flagIndex).
 */
package debugflags.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex

fun FocusModifierFactory(
    flagIndex: Int,
): @Composable () -> Modifier = {
    Modifier.focusContentIndex(Pair(0, flagIndex))
}
