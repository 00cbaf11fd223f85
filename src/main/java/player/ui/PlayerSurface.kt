package player.ui

import android.text.Layout
import android.view.SurfaceView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import player.ExoPlayerState

/**
 * The video of [playerState]: its player draws into a surface, 16:9 inside the screen, or over the
 * whole of it when [fillScreen]. Each time the surface is placed, [onVideoOffset] gets the space in
 * pixels between the bottom of the video and the bottom of the screen, which the subtitles keep clear of.
 */
@Composable
fun PlayerSurface(
    fillScreen: Boolean,
    playerState: ExoPlayerState,
    onVideoOffset: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context -> SurfaceView(context) },
        modifier = modifier
            .then(if (fillScreen) Modifier.fillMaxSize() else Modifier.aspectRatio(16f / 9f))
            .onGloballyPositioned { coordinates ->
                val rootHeight = coordinates.parentLayoutCoordinates?.size?.height ?: coordinates.size.height
                onVideoOffset((rootHeight - coordinates.boundsInRoot().bottom.toInt()).coerceAtLeast(0))
            },
        update = { view -> playerState.player.setVideoSurfaceView(view) },
    )
}

/**
 * The padding that keeps subtitles [videoOffset] pixels up from the bottom, where the video ends,
 * and to the side that [alignment] sets them on.
 */
@Composable
fun subtitlePadding(videoOffset: Int, alignment: Layout.Alignment): PaddingValues {
    val bottom = with(LocalDensity.current) { videoOffset.toDp() } + 24.dp
    return when (alignment) {
        Layout.Alignment.ALIGN_NORMAL -> PaddingValues(start = 48.dp, end = 96.dp, bottom = bottom)
        Layout.Alignment.ALIGN_OPPOSITE -> PaddingValues(start = 96.dp, end = 48.dp, bottom = bottom)
        else -> PaddingValues(start = 48.dp, end = 48.dp, bottom = bottom)
    }
}
