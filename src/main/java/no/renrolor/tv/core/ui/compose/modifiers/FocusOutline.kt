package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.foundation.border
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal

/**
 * Draws a 2 dp outline in the shape while [isOutlined] holds for the element's focus state; the
 * state is read through a focus listener placed here, so put it before the focus target it
 * watches.
 */
fun Modifier.focusOutline(shape: Shape, isOutlined: (FocusState) -> Boolean): Modifier = composed {
    var focusState by remember { mutableStateOf<FocusState?>(null) }
    val color = ColorSchemeLocal.LocalColors.current.white
    val state = focusState
    val outline = if (state != null && isOutlined(state)) Modifier.border(2.dp, color, shape) else Modifier
    onFocusChanged { focusState = it }.then(outline)
}
