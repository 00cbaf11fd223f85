package app.player.controls

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import avatarpicker.KeyEventDispatcher
import app.compose3.StyledText
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.Transformation
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import player.PreviewImage
import player.ui.LocalPlayerDimensions
import player.ui.computeValues
import seekbar.NrkSeekBar
import theme.seekBarColors
import app.theme.ColorSchemeLocal.LocalColors

/**
 * Dpad handling of the TV seek bar (the first commit's [KeyEventDispatcher]): center toggles playback,
 * left and right seek backwards and forwards (see [PlayerSeekBarTvState.seek]).
 */
fun PlayerSeekBarTvState.togglePlayPause(): Modifier = Modifier.onKeyEvent { KeyEventDispatcher(2, this).invoke(it) as Boolean }

/** True while the playing item is a live stream. */
@Composable
private fun PlayerSeekBarTvState.rememberIsLive(): Boolean {
    val item by playerState.playerFlowProvider.mediaItemFlow().collectAsState()
    return item?.streamType == StreamType.LIVE
}

/** Seeking needs a known duration; before the player reports one, the bar is not seekable. */
fun PlayerSeekBarTvState.isSeekable(): Boolean = playerState.durationState.value != null

/** Position and duration of the seek bar, read together. */
class SeekBarTimeline(private val position: Long, private val duration: Long) {
    /** Played part of the bar, from 0 to 1. */
    fun progress(): Float = (position.toFloat() / duration.coerceAtLeast(1)).coerceIn(0f, 1f)
}

val PlayerSeekBarTvState.timeline: SeekBarTimeline
    get() = SeekBarTimeline(position, duration)

/** Elapsed or clock time at the seek position (for live streams the clock time). */
@Composable
fun CurrentTimeLabel(seekBarState: PlayerSeekBarTvState) {
    val label = seekBarState.rememberTimeLabel().value
    StyledText(
        text = label.text,
        color = { white },
        style = TypographyStyles.cache.current.subhead1,
    )
}

/** Time left to the end of the item. */
@Composable
fun DurationLabel(seekBarState: PlayerSeekBarTvState) {
    StyledText(
        text = seekBarState.rememberElapsedText().value,
        color = { whiteMedium30 },
        style = TypographyStyles.cache.current.subhead1,
    )
}

/** The preview frame for the seek position; nothing while no seek preview is shown. */
@Composable
fun SeekPreviewThumbnail(seekBarState: PlayerSeekBarTvState) {
    val previewImage = seekBarState.seekPreviewState.value ?: return
    val context = LocalContext.current
    val request = remember(previewImage) {
        ImageRequest.Builder(context)
            .data(previewImage.url)
            .transformations(PreviewTileCrop(previewImage))
            .build()
    }
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier.width(200.dp),
    )
}

/** Cuts the frame of [previewImage] out of its sprite sheet. */
private class PreviewTileCrop(private val previewImage: PreviewImage) : Transformation {
    override val cacheKey: String =
        "PreviewTileCrop(${previewImage.x},${previewImage.y},${previewImage.width},${previewImage.height})"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val x = previewImage.x.coerceIn(0, input.width - 1)
        val y = previewImage.y.coerceIn(0, input.height - 1)
        val width = previewImage.width.coerceIn(1, input.width - x)
        val height = previewImage.height.coerceIn(1, input.height - y)
        return Bitmap.createBitmap(input, x, y, width, height)
    }
}

/**
 * The bar itself, the first commit's [NrkSeekBar]: the played part, the buffered part and the thumb at
 * the seek position; a position chosen on it (touch, accessibility) seeks the player there.
 */
@Composable
fun SeekBarTrack(seekBarState: PlayerSeekBarTvState, isFocused: Boolean) {
    val values = computeValues(seekBarState, true)
    val colors = seekBarColors()
    NrkSeekBar(
        value = values.value,
        onValueChange = {},
        onValueChangeFinished = { seekBarState.playerState.seekTo((it * seekBarState.duration).toLong()) },
        dimensions = LocalPlayerDimensions.current.seekBarDimensions,
        steps = 0,
        secondaryValue = values.thumbValue,
        fraction = values.bufferedValue,
        colors = if (isFocused) colors else colors.copy(progressColor = LocalColors.current.light),
    )
}

/** "Live" tag, shown only for live streams. */
@Composable
fun LiveIndicator(seekBarState: PlayerSeekBarTvState) {
    if (seekBarState.rememberIsLive()) {
        StyledText(
            text = stringResource(R.string.tab_menu_live),
            color = { white },
            style = TypographyStyles.cache.current.subhead1,
        )
    }
}

/**
 * Lays the seek bar out: the preview above the bar at the seek position, then a row with the
 * current time, the track, and either the live tag or the remaining time. Without seeking
 * (not [isSeekable]) only the track and the live tag are shown.
 */
@Composable
fun BoxWithConstraintsScope.SeekBarLayout(
    isFocused: Boolean,
    progress: Float,
    duration: @Composable () -> Unit,
    preview: @Composable () -> Unit,
    isSeekable: Boolean,
    currentTime: @Composable () -> Unit,
    liveIndicator: @Composable () -> Unit,
    track: @Composable () -> Unit,
) {
    val spacing = LocalNrkDimensions.current.nrkSmall
    val barWidth = maxWidth
    Column(modifier = Modifier.fillMaxWidth()) {
        if (isFocused) {
            Box(modifier = Modifier.offset(x = (barWidth - 200.dp).coerceAtLeast(0.dp) * progress)) {
                preview()
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isSeekable) {
                currentTime()
                Spacer(modifier = Modifier.width(spacing))
            }
            Box(modifier = Modifier.weight(1f)) { track() }
            Spacer(modifier = Modifier.width(spacing))
            liveIndicator()
            if (isSeekable) {
                duration()
            }
        }
    }
}
