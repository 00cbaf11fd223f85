package app.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged

/** On TV ([isTv]), reports the element's focus changes to [onFocusChanged]; elsewhere the element is left as it is. */
fun Modifier.onTvFocusChange(isTv: Boolean, onFocusChanged: (FocusState) -> Unit): Modifier =
    if (isTv) this.onFocusChanged(onFocusChanged) else this
