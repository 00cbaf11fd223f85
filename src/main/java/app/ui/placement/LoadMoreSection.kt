/*
 * Shows a footer that asks for more items when it comes into view. A padded, non-focusable box
 * holds a centred spinner and calls onLoadMore whenever the visibility callback reports a fraction
 * above zero. The outer bottom padding keeps the footer clear of the bottom bar, using its height
 * from the theme dimensions.
 */
package app.ui.placement

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.compose.LoadingSpinner
import app.theme.LocalNrkDimensions as LocalDimensions
import app.visibility.onVisibilityChanged

@Composable
fun loadMoreSection(onLoadMore: () -> Unit) {
    var visible by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.padding(bottom = LocalDimensions.current.bottomBarHeight)
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimensions.current.defaultPageMargin)
                    .onVisibilityChanged {
                        // Any positive fraction counts, so one visible pixel is enough. Each
                        // positive report calls onLoadMore again, so callers must tolerate
                        // repeated calls while the footer stays on screen.
                        visible = it > 0f
                        if (visible) {
                            onLoadMore()
                        }
                    }
                    .focusable(enabled = false),
            contentAlignment = Alignment.TopStart,
        ) {
            // The transparent track leaves only the spinner's moving arc drawn over the page.
            LoadingSpinner(
                modifier = Modifier.align(Alignment.Center).focusable(enabled = false),
                trackColor = Color.Transparent,
            )
        }
    }
}
