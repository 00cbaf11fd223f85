package focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * Places [modifier] in a grid of focusable cells. The cell at row 0, column 0 takes the initial
 * focus when it enters composition; the other cells are returned unchanged.
 */
@Composable
fun focusCell(row: Int, column: Int, modifier: Modifier): Modifier {
    if (row != 0 || column != 0) return modifier
    val requester = remember { FocusRequester() }
    LaunchedEffect(requester) { requester.requestFocus() }
    return modifier.focusRequester(requester)
}
