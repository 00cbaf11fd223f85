package app.player.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.common.ImageSelector
import app.compose3.StyledText
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import kotlinx.collections.immutable.ImmutableList
import player.ExoPlayerState
import ui.icons.NrkIcons

/**
 * Button that takes a live stream back to the live edge (the end of the live window) and hands
 * focus to the seek bar. [isVisible] turns false while the button fades out; it then no longer
 * takes focus.
 */
@Composable
fun BackToLiveButton(
    isVisible: Boolean,
    seekBarFocusRequester: FocusRequester,
    playerState: ExoPlayerState,
) {
    PrimaryPlayerButton(
        text = stringResource(R.string.generic_watch_live),
        icon = NrkIcons.SkipForward,
        onClick = {
            val liveEdge = playerState.playerFlowProvider.durationFlow().value
            if (liveEdge != null) {
                playerState.seekTo(liveEdge)
            }
            seekBarFocusRequester.requestFocus()
        },
        modifier = Modifier.focusProperties { canFocus = isVisible },
    )
}

/**
 * Top of the player controls: the poster image of the item, when there is one, beside its title and
 * subtitle.
 */
@Composable
fun PlayerHeader(
    title: String,
    subtitle: String,
    posterImages: ImmutableList<ImageSelector.Image>,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (posterImages.isNotEmpty()) {
            NrkImage(posterImages, null, Modifier.size(width = 96.dp, height = 54.dp))
            Spacer(modifier = Modifier.width(LocalNrkDimensions.current.nrkMedium))
        }
        Column {
            StyledText(
                text = title,
                color = { white },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TypographyStyles.cache.current.title3,
            )
            if (subtitle.isNotBlank()) {
                StyledText(
                    text = subtitle,
                    color = { whiteMedium30 },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TypographyStyles.cache.current.subhead1,
                )
            }
        }
    }
}
