package header

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Height of the space a screen keeps free at its top.
 */
class HeaderState(val height: Dp)

@Composable
fun rememberHeaderState(heightDp: Int): HeaderState = remember(heightDp) { HeaderState(heightDp.dp) }

/**
 * Keeps the header space of [state] free across the top of the screen.
 */
@Composable
fun Header(state: HeaderState) {
    Spacer(Modifier.fillMaxWidth().height(state.height))
}
