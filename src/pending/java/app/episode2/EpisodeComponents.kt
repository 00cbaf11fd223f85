/*
 * Draws one episode tile. EpisodeCard stacks an image, a fade overlay, a progress bar, a
 * focus-animated icon label and a corner badge inside one clipped, rounded Box. Each helper
 * branches on the EpisodeItem subtype to decide what, if anything, to draw. Focus is collected
 * once in EpisodeCard and passed down, so the border and the label always react to the same state.
 */
package app.episode2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.compose.HorizontalProgress
import components.HorizontalProgressFixed
import components.NewBadge
import app.ui.compose.NrkImage
import app.progress2.EpisodeItem
import app.progress2.ProgressState
import icons.LocalUseAlternateIcons
import ui.icons.NrkIcons
import modifiers.cardShadow
import modifiers.focusedBorder
import modifiers.iconShadow
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import placement.EpisodeImageFadeOverlay
import placement.ProgressBarContainer
import text.FargerikText
import theme.LocalColorSchemeLocal
import theme.LocalNrkDimensions
import theme.LocalNrkShapes
import theme.LocalTypography
import theme.localizedString

/**
 * Episode image content with progress, status icons and badges.
 * Handles episode-specific visual states including markers, badges, and overlays.
 */

@Composable
fun EpisodeCard(modifier: Modifier, spotData: EpisodeItem, interactionSource: MutableInteractionSource) {
    // Focus is only observed here; the caller owns the interaction source and attaches it to the
    // focusable element.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // The same large shape is used for the border and the clip, so the outline follows the rounded
    // image corners.
    Box(
        modifier = modifier
            .focusedBorder(LocalNrkShapes.current.large, isFocused.value)
            .clip(LocalNrkShapes.current.large)
    ) {
        // The ImageBackgroundMapper color shows wherever the image leaves pixels uncovered.
        NrkImage(
            spotData.image().url,
            null,
            Modifier.fillMaxSize()
                .selrilixBackground(0, ImageBackgroundMapper)
                .testTag("EpisodeImage")
        )
        // Box children draw in declaration order, so the overlay sits above the image but below
        // the progress bar, label and badge.
        EpisodeStatusIcon(spotData = spotData)
        // The progress bar and the label both sit in the bottom-start corner; the label's own
        // padding sets its offset.
        EpisodeProgress(spotData = spotData, modifier = Modifier.align(Alignment.BottomStart))
        EpisodeAnimatedLabel(spotData, isFocused.value, Modifier.align(Alignment.BottomStart))
        EpisodeBadge(spotData, Modifier.align(Alignment.TopStart))
    }
}

@Composable
fun EpisodeProgress(
    spotData: EpisodeItem,
    modifier: Modifier
) {
    // Items that are not HasProgress get no bar at all.
    if (spotData is EpisodeItem.HasProgress) {
        // The fill is lightVibrant at 30% alpha; the track uses mediumLight10 from the color
        // receiver.
        val progressColor = LocalColorSchemeLocal.current.lightVibrant.copy(alpha = 0.3f)
        when (val state = spotData.progress()) {
            is ProgressState.InProgress -> {
                ProgressBarContainer(modifier) {
                    // The progress bar reuses the outer modifier inside its container
                    HorizontalProgressFixed(
                        modifier.fillMaxWidth().height(4.dp),
                        { mediumLight10 },
                        { progressColor },
                        state.progress
                    )
                }
            }

            is ProgressState.Finished -> {
                ProgressBarContainer(modifier) {
                    // Finished episodes pass a constant 1f, so the bar is drawn full whatever
                    // progress value the item holds.
                    HorizontalProgress(
                        modifier.fillMaxWidth().height(4.dp),
                        { mediumLight10 },
                        { progressColor },
                        { 1f }
                    )
                }
            }

            is ProgressState.NotStarted -> {}
        }
    }
}

@Composable
fun EpisodeStatusIcon(
    spotData: EpisodeItem
) {
    when (spotData) {
        is EpisodeItem.EpisodeMarker -> {
            // Vis bilde-schadoworen for episode-markører
            EpisodeImageFadeOverlay(modifier = Modifier, shape = LocalNrkShapes.current.large)
        }
        is EpisodeItem.HasProgress -> {
            // Only Finished counts here, so InProgress and NotStarted items get no overlay from
            // this branch.
            val isFinished = spotData.progress() is ProgressState.Finished

            // Vis bilde-schadoworen kun for fullførte episoder (finished, ikke partial progress)
            if (isFinished) {
                EpisodeImageFadeOverlay(modifier = Modifier, shape = LocalNrkShapes.current.large)
            }
        }

    }
}
@Composable
fun EpisodeAnimatedLabel(spotData: EpisodeItem, isFocused: Boolean, modifier: Modifier) {
    // This when is used as an expression, so it must cover every subtype; a new EpisodeItem
    // subtype fails to compile until it is given an icon. Playable items get Play, the others get
    // Info.
    val animationIcon = when (spotData) {
        is EpisodeItem.Highlightable -> NrkIcons.Play
        is EpisodeItem.AvailableEpisode -> NrkIcons.Play
        is EpisodeItem.ComingEpisode -> NrkIcons.Info
        is EpisodeItem.AgeLockedEpisode -> NrkIcons.Info
        is EpisodeItem.ExpiredEpisode -> NrkIcons.Info
    }
    // An offset of -it starts the label one full width to the left of its final place, so it fades
    // and slides in from the left, and the exit slides it back out the same way.
    val enterTransition = fadeIn() + slideInHorizontally(initialOffsetX = { -it })
    val exitTransition = fadeOut() + slideOutHorizontally(targetOffsetX = { -it })
    
    AnimatedVisibility(
        visible = isFocused,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // A 32.dp circular chip with a medium background; the 16.dp icon is centered inside it.
        Box(
            modifier = Modifier
                .padding(
                    start = LocalNrkDimensions.current.nrkMedium,
                    bottom = LocalNrkDimensions.current.nrkMedium + 4.dp
                )
                .size(32.dp)
                .iconShadow(CircleShape)
                .clip(CircleShape)
                .selrilixBackground(0) { medium }
        ) {
            // The icon is tinted dark so it stands out on the medium chip background.
            Image(
                painter = animationIcon.painter(),
                contentDescription = localizedString(2131886855),
                modifier = Modifier.size(16.dp).align(Alignment.Center),
                colorFilter = ColorFilter.tint(LocalColorSchemeLocal.current.dark)
            )
        }
    }
}
@Composable
fun EpisodeBadge(spotData: EpisodeItem, modifier: Modifier) {
    // Kotlin takes the first matching branch. An item that is both HasNewBadge and ComingEpisode
    // shows only the new badge, or nothing at all when isNew() is false.
    when (spotData) {
        is EpisodeItem.HasNewBadge -> {
            if (spotData.isNew()) {
                NewBadge(
                    modifier.padding(start = LocalNrkDimensions.current.nrkMedium, top = LocalNrkDimensions.current.nrkMedium)
                        .cardShadow(CircleShape)
                        .testTag("EpisodeNew")
                )
            }
        }
        
        is EpisodeItem.ComingEpisode -> {
            // The color is read here because the Canvas draw lambda is not composable and cannot
            // read composition locals.
            val dotColor = LocalColorSchemeLocal.current.light
            Row(
                modifier = modifier
                    .padding(start = LocalNrkDimensions.current.nrkMedium, top = LocalNrkDimensions.current.nrkMedium)
            ) {
                // A 10.dp dot with 4.dp end padding separates the dot from the text.
                Canvas(modifier = Modifier.padding(end = 4.dp).size(10.dp)) {
                    drawCircle(color = dotColor)
                }
                // The text gets the medium background from SecondaryBackgroundMapper, with a small
                // inner padding, and its text color from TextColorMapper.
                FargerikText(
                    localizedString(2131886269),
                    Modifier.selrilixBackground(0, SecondaryBackgroundMapper)
                        .padding(LocalNrkDimensions.current.nrkExtraSmall),
                    TextColorMapper,
                    style = LocalTypography.current.label2
                )
            }
        }
        
        is EpisodeItem.AgeLockedEpisode -> {
            // The icon resource depends on LocalUseAlternateIcons. The size is set before the 5.dp
            // inner padding, so a 22.dp circle leaves 22 − 2×5 = 12.dp for the icon.
            Image(
                painter = painterResource(if (LocalUseAlternateIcons.current) 2131231815 else 2131231813),
                contentDescription = null,
                modifier = modifier
                    .padding(start = LocalNrkDimensions.current.nrkMedium, top = LocalNrkDimensions.current.nrkMedium)
                    .size(22.dp)
                    .cardShadow(CircleShape)
                    .clip(CircleShape)
                    .selrilixBackground(0, BackgroundColorMapper)
                    .padding(5.dp)
                    .testTag("EpisodeAgeLock")
                    .semantics { },
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(LocalColorSchemeLocal.current.lightVibrant)
            )
        }
        
        is EpisodeItem.ExpiredEpisode, is EpisodeItem.Highlightable -> {} // No badge for other episode types
    }
}
