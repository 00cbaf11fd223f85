package app.seasons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.analytics.tracking.PlayerSource
import app.common.PlayableItem
import app.compose3.StyledText
import app.player.ui.PlayerPlatform
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors
import app.theme.TypographyStyles
import kotlinx.collections.immutable.ImmutableList
import player.ExoPlayerState
import player.trailer.rememberPlayerState
import player.trailer.rememberTrailerPlayer

// The calendar page's small parts that its first-commit files (EpisodeScreen, ChristmasTrailer,
// PlayButtonChristmasContent, TextWithArrow) call in this package.

/**
 * The calendar's lettering: a serif face (the app ships no font of its own); [weight] and [italic]
 * name the cut, which the platform's serif face picks from the text style.
 */
fun christmasFontFamily(weight: Int, italic: Boolean): FontFamily = FontFamily.Serif

/** Text in a colour of the scheme ([color]) and the calendar's [fontFamily]. */
@Composable
fun AppText(text: String, color: SelrilixComposeColors.() -> Color, fontFamily: FontFamily, style: TextStyle) {
    StyledText(text = text, color = color, style = style.copy(fontFamily = fontFamily))
}

/** An icon tinted with a colour of the scheme ([tint]). */
@Composable
fun AppIcon(painter: Painter, contentDescription: String?, tint: SelrilixComposeColors.() -> Color, modifier: Modifier) {
    val colors = ColorSchemeLocal.LocalColors.current
    Icon(painter = painter, contentDescription = contentDescription, tint = colors.tint(), modifier = modifier)
}

/**
 * A round button in the scheme's first colour (light) holding [content]; [interactionSource] hears
 * its focus and clicks, and [onClick] runs on a click while [enabled].
 */
@Composable
fun PrimaryCircularButton(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    val colors = ColorSchemeLocal.LocalColors.current
    val focused by interactionSource.collectIsFocusedAsState()
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(if (focused) colors.light else colors.light.copy(alpha = 0.7f))
            .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * The calendar's seasons as a row of numbers (the season's place in the list, from 1); the
 * [selectedSeason] (an index as text) is drawn in the scheme's light colour and holds
 * [focusRequester]; choosing one hands its index as text to [onSeasonChanged].
 */
@Composable
fun SeasonPicker(
    seasonList: ImmutableList<Int>,
    selectedSeason: String,
    focusRequester: FocusRequester,
    onSeasonChanged: (String) -> Unit,
    modifier: Modifier,
) {
    val typography = TypographyStyles.cache.current
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        seasonList.forEach { index ->
            val selected = index.toString() == selectedSeason
            val interactionSource = remember { MutableInteractionSource() }
            val focused by interactionSource.collectIsFocusedAsState()
            Box(
                modifier = Modifier
                    .then(if (selected) Modifier.focusRequester(focusRequester) else Modifier)
                    .clip(CircleShape)
                    .background(if (focused) Color.White.copy(alpha = 0.3f) else Color.Transparent)
                    .clickable(interactionSource = interactionSource, indication = null) { onSeasonChanged(index.toString()) }
                    .focusable(interactionSource = interactionSource)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
            ) {
                StyledText(
                    text = "${index + 1}",
                    color = { if (selected) light else whiteMedium30 },
                    style = typography.headline,
                )
            }
        }
    }
}

/** How a page's video plays: [Background] is muted behind the page, without controls. */
enum class VideoPlayerMode { Background }

/**
 * The player of [item], playing while [isActive]: the trailer player of the page header (its own
 * player scope, muted, without controls), which is how the [VideoPlayerMode.Background] [mode]
 * plays; it plays the clip once ([loop] is not acted on).
 */
@Composable
fun rememberVideoPlayer(item: PlayableItem, mode: VideoPlayerMode, isActive: Boolean, loop: Boolean): ExoPlayerState =
    rememberTrailerPlayer(item, PlayerSource.Trailer, isActive).rememberPlayerState()

/** The [player]'s picture at [aspectRatio], with or without its controls. */
@Composable
fun VideoPlayer(onClick: () -> Unit, player: ExoPlayerState, aspectRatio: Float, showControls: Boolean) {
    PlayerPlatform(Modifier, onClick, player, aspectRatio, showControls, true, PaddingValues(0.dp))
}
