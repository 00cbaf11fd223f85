package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import app.theme.LocalNrkDimensions
import app.theme.dpToPx
import no.renrolor.tv.core.ui.compose.modifiers.handleKeyEvents
import kotlin.math.roundToInt

/**
 * Lays out the sheet as an outer top-start box holding the content and then the header box.
 * A remembered float offset, moved by nested scrolling, shifts the header box.
 */
@Composable
fun ModalSheetContent(
    header: @Composable () -> Unit,
    headerHeight: Dp = LocalNrkDimensions.current.topBarHeight,
    lazyListState: LazyListState? = null,
    content: @Composable (Dp) -> Unit,
) {
    // Remembered once with no keys, so one offset state outlives recompositions and is shared
    // by the effect, the scroll connection and the header offset lambda.
    val offset = remember { mutableFloatStateOf(0f) }
    val heightPx = dpToPx(headerHeight)
    if (lazyListState != null && !lazyListState.canScrollBackward) {
        // The effect is launched once around the shared offset and is not restarted when the
        // list state changes.
        LaunchedEffect(Unit) {
            offset.floatValue = 0f
        }
    }
    // Remembered without keys, so the connection keeps the heightPx measured in the first
    // composition.
    val connection = remember { ToolbarOffsetScrollConnection(heightPx, offset) }
    val modifier = Modifier.nestedScroll(connection, null)
    val eventHandler = remember { { _: KeyEvent -> false } }
    // Outer box: content followed by the header box.
    Box(
        modifier = modifier.handleKeyEvents(0, eventHandler).fillMaxSize().clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The content is emitted inside the outer box before the header box, and it receives the
        // resolved header height.
        content(headerHeight)
        // Inner box holding the header.
        Box(
            modifier = Modifier.height(headerHeight).offset { IntOffset(0, offset.floatValue.roundToInt()) },
            contentAlignment = Alignment.TopStart,
        ) {
            header()
        }
    }
}
