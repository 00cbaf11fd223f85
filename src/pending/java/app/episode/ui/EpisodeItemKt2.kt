/*
 * Draws one episode card as a Box whose children stack in call order: the remote image, a play
 * button for playable states, a dim overlay, a progress bar, then a top-left marker. Each layer is
 * picked by matching the EpisodeState against its subtypes and the HasPlayButton, HasProgress and
 * HasNewBadge types, so one state can add several layers. Colors are passed as theme lookup
 * objects from this package, and remember keeps the selection- and track-dependent ones stable
 * across recompositions. Only the play button reports clicks, through onPlayClick.
 */
package app.episode.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import components.ComingIcon
import app.ui.compose.HorizontalProgress
import components.HorizontalProgressWithAnimation
import components.NewBadge
import components.RemoteImage
import decoration.shapeBorder
import decoration.shapeShadow
import selrilix.SelrilixIcon
import selrilix.SelrilixText
import icons.LocalAlternateIcons
import model.EpisodeState
import app.progress2.ProgressState
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import overlay.DimOverlay
import overlay.ProgressBox
import shaping.clipTo
import theme.SelrilixTheme
import theme.LocalSelrilixColors

/**
 * The image uses fillMaxSize, so the card takes whatever bounds the caller's modifier gives it.
 */
@Composable
fun EpisodeItem(
    modifier: Modifier,
    episode: EpisodeState,
    onPlayClick: () -> Unit
) {

    // Modifiers apply in order: the shadow is added first, then clipTo trims every child layer to
    // the same card shape.
    Box(
        modifier = modifier
            .shapeShadow(SelrilixTheme.shapes.card)
            .clipTo(SelrilixTheme.shapes.card)
    ) {

        // image
        RemoteImage(
            episode.details.imageUrl,
            null,
            Modifier
                .fillMaxSize()
                .selrilixBackground(0.dp, ThemeBackgroundColor)
                .testTag("EpisodeImage")
        )

        // play-knapp
        when (episode) {
            is EpisodeState.Playable,
            is EpisodeState.PlayableWithBadge -> {
                // The cast holds only because both matched subtypes implement HasPlayButton; a
                // subtype added to this branch without it would throw ClassCastException.
                val isSelected = (episode as EpisodeState.HasPlayButton).isSelected

                val playFeedback = K0.i0_2.d()
                // The click lambda is rebuilt only when onPlayClick or playFeedback changes;
                // zIndex 100 draws the button above siblings called later, such as the dim
                // overlay.
                IconButton(
                    onClick = remember(onPlayClick, playFeedback) { { onPlayClick() } },
                    modifier = Modifier
                        .padding(
                            bottom = SelrilixTheme.spacing.medium,
                            start = SelrilixTheme.spacing.medium
                        )
                        .size(44.dp)
                        .shapeShadow(CircleShape)
                        .clipTo(CircleShape)
                        .selrilixBackground(0.dp) {
                            // A selected button gets the light background with a dark icon from
                            // ToggleIconColor; otherwise mediumLight10 with a white icon.
                            if (isSelected) light else mediumLight10
                        }
                        .align(Alignment.BottomStart)
                        .zIndex(100.0f)
                ) {
                    // The content description formats the episode title into a string resource,
                    // giving screen readers a label for each episode.
                    SelrilixIcon(
                        painterResource(if (LocalAlternateIcons.current) 2131231894 else 2131231892),
                        SelrilixTheme.formattedString(2131886857, episode.details.title),
                        remember(isSelected) { ToggleIconColor(isSelected) },
                        Modifier
                            .size(24.dp)
                            .align(Alignment.Center)
                    )
                }
            }
            is EpisodeState.Coming,
            is EpisodeState.NotPlayable,
            is EpisodeState.AgeLocked -> {
                // no play button
            }
        }

        // overlay
        when (episode) {
            is EpisodeState.Dimmed -> {
                // A Dimmed state is always dimmed; when takes only the first matching branch, so a
                // state that is both Dimmed and HasProgress never reaches the watched check.
                DimOverlay(
                    Modifier,
                    SelrilixTheme.shapes.card
                )
            }
            is EpisodeState.HasProgress -> {
                // Other states with progress are dimmed only once watched; InProgress and
                // NotStarted leave the image undimmed.
                if (episode.progress is ProgressState.Watched) {
                    DimOverlay(
                        Modifier,
                        SelrilixTheme.shapes.card
                    )
                }
            }
        }

        // progress
        if (episode is EpisodeState.HasProgress) {
            // The track is the theme white at 30% alpha; the remember calls below key on it, so
            // their wrappers are rebuilt only when it changes.
            val trackColor = LocalSelrilixColors.current.white.copy(alpha = 0.3f)

            when (val progress = episode.progress) {
                is ProgressState.InProgress -> {
                    ProgressBox(Modifier.align(Alignment.BottomStart)) {
                        HorizontalProgressWithAnimation(
                            Modifier
                                .align(Alignment.BottomStart)
                                .fillMaxWidth()
                                .height(6.dp),
                            ProgressAnimationColor,
                            remember(trackColor) { AnimatedFixedProgressColor(trackColor) },
                            progress.value
                        )
                    }
                }
                is ProgressState.Watched -> {
                    // Watched episodes get a static bar whose supplier always returns 1f, so it
                    // shows full whatever value the state holds.
                    ProgressBox(Modifier.align(Alignment.BottomStart)) {
                        HorizontalProgress(
                            Modifier
                                .align(Alignment.BottomStart)
                                .fillMaxWidth()
                                .height(6.dp),
                            ProgressColor,
                            remember(trackColor) { FixedProgressColor(trackColor) },
                            { 1f }
                        )
                    }
                }
                is ProgressState.NotStarted -> {
                    // do nothing
                }
            }
        }

        // merke ny/aldersgrense/kommer
        when (episode) {
            is EpisodeState.HasNewBadge -> {
                // HasNewBadge states show the badge only when isNew is true; when it is false
                // nothing is drawn and the later branches are not tried.
                if (episode.isNew) {
                    NewBadge(
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(
                                top = SelrilixTheme.spacing.medium,
                                start = SelrilixTheme.spacing.medium
                            )
                            .shapeBorder(CircleShape)
                            .testTag("EpisodeNew")
                    )
                }
            }
            is EpisodeState.AgeLocked -> {
                val lockPainter = painterResource(if (LocalAlternateIcons.current) 2131231815 else 2131231813)
                val lockTint = ColorFilter.tint(LocalSelrilixColors.current.white)
                // Padding of 7dp inside the 32dp circle leaves an 18dp icon, hidden from
                // accessibility to match its null description.
                Image(
                    lockPainter,
                    null,
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(
                            top = SelrilixTheme.spacing.medium,
                            start = SelrilixTheme.spacing.medium
                        )
                        .size(32.dp)
                        .shapeBorder(CircleShape)
                        .clipTo(CircleShape)
                        .selrilixBackground(0.dp, ThemeSurfaceColor)
                        .padding(7.dp)
                        .testTag("EpisodeAgeLock")
                        .semantics { hideFromAccessibility() },
                    colorFilter = lockTint
                )
            }
            is EpisodeState.Coming -> {
                // The color is read here, during composition, so ComingIcon's supplier returns
                // this captured value.
                val iconColor = LocalSelrilixColors.current.light
                Row(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(
                            top = SelrilixTheme.spacing.medium,
                            start = SelrilixTheme.spacing.medium
                        )
                        .testTag("EpisodeComing")
                ) {
                    ComingIcon(
                        Modifier
                            .padding(end = 4.dp)
                            .size(12.dp),
                        { iconColor }
                    )
                    SelrilixText(
                        SelrilixTheme.string(2131886269),
                        Modifier
                            .selrilixBackground(0.dp, ThemeTextSecondaryColor)
                            .padding(SelrilixTheme.spacing.xSmall),
                        ThemeTextColor,
                        style = SelrilixTheme.typography.label
                    )
                }
            }
            is EpisodeState.NotPlayable,
            is EpisodeState.Playable -> {
                // do nothing
            }
        }
    }
}
