package app.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/**
 * Attaches the requester that [requester] gives only when [condition] holds; otherwise the modifier
 * is left as it is and no requester is asked for.
 */
fun Modifier.focusRequesterIfSatisfy(condition: Boolean, requester: () -> FocusRequester): Modifier =
    if (condition) focusRequester(requester()) else this
