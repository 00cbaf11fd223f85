/*
 * Shows a seasonal trailer: a cropped fallback image fills the width at a fixed aspect ratio, and
 * a background video player without controls is drawn over it in the same Box. The player exists
 * only when the video has a URL and playVideo is true. The playable item is remembered per link,
 * so recomposition does not rebuild it.
 */
package app.seasons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage as ImageAt
import app.common.PlayableItem
import library.series.data.ChristmasSeriesBackgroundVideo
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType

@Composable fun ChristmasTrailer(
    video: ChristmasSeriesBackgroundVideo,
    playVideo: Boolean,
    modifier: Modifier
) {
    val link = video.url?.let { SimpleLinkDto(it) }
    // With a null URL or playVideo false, player stays null and only the image is shown.
    val player = if (link != null && playVideo) {
        // Keyed on the link, so the item is rebuilt only when the link differs.
        val item = remember(link) {
            PlayableItem("christmas-trailer", link, StreamType.ONDEMAND, true)
        }
        rememberVideoPlayer(item, VideoPlayerMode.Background, true, true)
    } else {
        null
    }
    Box(modifier = modifier) {
        ImageAt(video.fallbackImageUrl, null, modifier = Modifier.fillMaxWidth().aspectRatio(1.77f), contentScale = ContentScale.Crop)
        if (player != null) {
            VideoPlayer(
                onClick = {},
                player = player,
                aspectRatio = 1.77f,
                showControls = false
            )
        }
    }
}
