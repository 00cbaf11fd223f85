/*
 * Provides full-width strips that darken toward the bottom, for loading content. loadingBox paints
 * a vertical fade from transparent to translucent black behind the given content. The two wrappers
 * fix its height at 48 dp and 16 dp.
 */
package app.ui.placement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Width is always filled. Height is not set here, so it comes from the caller's modifier or from
 * the content.
 */
@Composable
fun loadingBox(
    modifier: Modifier,
    content : @Composable () -> Unit
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                // Vertical fade from transparent to translucent black
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0x00000000), Color(0x66000000)),
                    ),
                ),
    ) {
        content()
    }
}

@Composable
fun loadingIndicator(
    modifier: Modifier,
    content : @Composable () -> Unit
) {
    loadingBox(
        modifier = modifier.height(48.dp),
        content = content,
    )
}

@Composable
fun smallLoadingIndicator(
    modifier: Modifier,
    content : @Composable () -> Unit
) {
    loadingBox(
        modifier = modifier.height(16.dp),
        content = content,
    )
}
