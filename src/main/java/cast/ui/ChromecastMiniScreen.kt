/*
 * Draws the cast mini player row and feeds it progress. ChromecastMiniView lays out a thumbnail, a
 * one-line title, a scrolling subtitle and a play/pause button that also takes the watch progress,
 * all read from a ChromecastMiniUiModel; clicks and the end of the progress animation go back
 * through the callbacks. ChromecastProgressListener receives position updates from the cast
 * RemoteMediaClient and writes a new watch progress into the view model's state, which the row
 * then reads when it recomposes.
 */
package cast.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal.LocalColors
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.ui.compose.PlayPauseButtonWithProgress
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import coil.compose.AsyncImage as RemoteImage
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalDarkMode
import modifiers.conditional
import ui.model.WatchProgress

@Composable
fun ChromecastMiniView(uiModel: ChromecastMiniUiModel, onPlayPauseClick: () -> Unit, onProgressAnimationFinished: (Float) -> Unit, modifier: Modifier) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkExtraSmall),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Thumbnail(uiModel.imageUrl)
    // weight(1f) gives the text column all width left after the thumbnail and the button, so a
    // long title ellipsizes instead of pushing the button out.
    Column(modifier = Modifier.weight(1f)) {
      Text(
        text = uiModel.title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TypographyStyles.cache.current.subhead1,
      )
      Text(
        text = uiModel.subtitle,
        modifier = Modifier.conditional(Build.VERSION.SDK_INT != Build.VERSION_CODES.P) { Modifier.basicMarquee() },
        maxLines = 1,
        style = TypographyStyles.cache.current.subhead2,
      )
    }
    PlayPauseButtonWithProgress(Modifier, true, onPlayPauseClick, uiModel.watchProgress, 44.dp, 38.dp, 18.dp, uiModel.isPlaying, onProgressAnimationFinished)
  }
}

@Composable
fun Thumbnail(url: String?) {
  // The 16:9 box with its half-transparent black background keeps the same size whether it shows
  // the image or the fallback logo.
  Box(
    modifier = Modifier
      .clip(LocalShapes.current.small)
      .background(Color.Black.copy(alpha = 0.5f))
      .aspectRatio(16f / 9f),
    contentAlignment = Alignment.Center,
  ) {
    if (url != null) {
      RemoteImage(url, null, Modifier.matchParentSize())
    }
    else {
      // With no URL, a fallback logo is shown, and the alternate drawable is used when the
      // composition local imported as LocalDarkMode is true.
      Icon(
        painter = painterResource(if (LocalDarkMode.current) R.drawable.fallback_logo_alternate else R.drawable.fallback_logo),
        contentDescription = null,
        tint = LocalColors.current.white,
      )
    }
  }
}

class ChromecastProgressListener(val viewModel: ChromecastViewModel) : RemoteMediaClient.ProgressListener {
  override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
    // A durationMs of -1 falls back to the player's playhead fraction, and 0 gives 0 rather than
    // dividing by zero. For example, 30000 of 120000 ms gives 0.25.
    val progress = if (durationMs == -1L) {
      viewModel.chromecastPlayer.getPlayheadFraction().toFloat()
    }
    else if (durationMs == 0L) 0f else progressMs.toFloat() / durationMs
    // A progress of exactly 0 sets watchProgress to null, and a negative one is stored as 0.
    // lastProgress is passed as the first WatchProgress value and is not changed here.
    viewModel.state.value = viewModel.uiModel.copy(
      watchProgress = if (progress != 0f) WatchProgress(viewModel.lastProgress, if (progress < 0f) 0f else progress) else null,
    )
  }
}
