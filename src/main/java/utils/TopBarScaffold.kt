package utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal

/**
 * A page with its [topBar] over its [content]; the content gets the bar's height as its top padding,
 * and the bar takes the page's background once [listState] has scrolled away from the top.
 */
@Composable
fun TopBarScaffold(
    topBar: @Composable () -> Unit,
    listState: LazyListState,
    content: @Composable (Dp) -> Unit,
) {
    val density = LocalDensity.current
    var topBarHeight by remember { mutableStateOf(0.dp) }
    val scrolled = listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
    Box(modifier = Modifier.fillMaxSize()) {
        content(topBarHeight)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (scrolled) ColorSchemeLocal.LocalColors.current.medium else Color.Transparent)
                .onSizeChanged { topBarHeight = with(density) { it.height.toDp() } },
        ) {
            topBar()
        }
    }
}
