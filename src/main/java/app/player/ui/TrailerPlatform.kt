package app.player.ui

import android.view.SurfaceView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import player.ExoPlayerState

/**
 * The video of [player]: its player draws into a surface at [aspectRatio], inside [contentPadding].
 * A tap calls [onClick]; where [showControls] is set, it also plays or pauses. A trailer does not
 * keep the screen on.
 */
@Composable
fun PlayerPlatform(
    modifier: Modifier,
    onClick: () -> Unit,
    player: ExoPlayerState,
    aspectRatio: Float,
    showControls: Boolean,
    isTrailer: Boolean,
    contentPadding: PaddingValues,
) {
    Box(
        modifier = modifier
            .padding(contentPadding)
            .clickable {
                if (showControls) player.togglePlayPause()
                onClick()
            },
        contentAlignment = Alignment.Center,
    ) {
        AndroidView(
            factory = { context -> SurfaceView(context) },
            modifier = Modifier.aspectRatio(aspectRatio),
            update = { view ->
                view.keepScreenOn = !isTrailer
                player.player.setVideoSurfaceView(view)
            },
        )
    }
}

/** Draws this element at [zIndex] among its siblings (a negative one behind them). */
fun Modifier.zOrder(zIndex: Float): Modifier = this.zIndex(zIndex)

/** Clips this element, its background and content, to [shape]. */
fun Modifier.withShape(shape: Shape): Modifier = this.clip(shape)

/** A shape with corners rounded by [radius] dp. */
fun roundedShape(radius: Int): Shape = RoundedCornerShape(radius.dp)

/** Runs [update] each time [condition] turns true. */
@Composable
fun <T> ConditionalEffect(condition: Boolean, update: () -> T) {
    LaunchedEffect(condition) {
        if (condition) update()
    }
}
