/*
 * Builds a series header: a background trailer or mood image under a fade, a poster or title, a
 * play button, and a bottom row with a season picker, an episode view button and a favorite
 * button. The background and the foreground column use the same aspect ratio, so the content sits
 * over the area the trailer or image fills. Two remembered focus requesters connect the play
 * button in the column to the season picker and episode view button in the bottom row. Every user
 * action leaves through the callback parameters.
 */
package app.seasons

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.episode.item.ContentTopMoodImage
import app.episode.item.ContentTopUiModel
import app.focus.focusIndex
import app.mycontent.favorites.FavoriteUiModel
import app.theme.ColorSchemeLocal.LocalColors as LocalSelrilixComposeColors
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkImage
import app.favoritemenu.FavoriteButton
import kotlinx.collections.immutable.ImmutableList
import library.series.data.ChristmasSeriesBackgroundVideo
import modifiers.withOverlay
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex as focusPosition
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus
import no.renrolor.tv.core.ui.glow.glow
import no.renrolor.tv.core.ui.glow.outlineGlow

@Composable
fun EpisodeScreen(
    contentTop: ContentTopUiModel,
    contentTopImage: ContentTopMoodImage?,
    seasonIndexes: ImmutableList<Int>,
    selectedSeasonIndex: String,
    onSeasonChanged: (String) -> Unit,
    seriesBackgroundVideo : ChristmasSeriesBackgroundVideo?,
    showTrailer: Boolean,
    onPlayClicked: (ContentTopUiModel) -> Unit,
    onFavoriteClicked: () -> Unit,
    onShowEpisodeViewClick: () -> Unit,
    modifier: Modifier,
    favoriteUiModel: FavoriteUiModel,
    scrollState: ScrollState,
) {
    // Dimensions come from a composition local, so the sizes, margins and the row offset below
    // follow the current theme.
    val dimensions = LocalNrkDimensions.current

    val buttonTextPadding = 20;
    // Negative so the row's offset moves it up: with a top bar height of 60 dp this is -(20 + 60)
    // = -80, and the row is drawn 80 dp above the bottom edge.
    val trailerTopPadding = - (buttonTextPadding + dimensions.topBarHeight.value)
    // Both requesters are remembered so the same instances survive recomposition; the play
    // button's focus properties point at them, and the season picker and episode view button
    // attach them.
    val seasonFocusRequester = remember { FocusRequester() }
    val episodeViewFocusRequester = remember { FocusRequester() }

    Box(
        modifier = modifier,
    ) {
        val colors = LocalSelrilixComposeColors.current
        // The trailer is used only when a video exists and its url is neither null nor blank;
        // otherwise the mood image is used if present, and with neither the box draws no
        // background.
        if (seriesBackgroundVideo != null && !seriesBackgroundVideo.url.isNullOrBlank()) {
            ChristmasTrailer(
                seriesBackgroundVideo,
                showTrailer,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.77f)
                    .withOverlay(
                        remember(colors, dimensions.topBarHeight) {
                            // Remembered on the colors and top bar height, so the fade drawer is
                            // rebuilt only when one of them changes, not on each recomposition.
                            surfaceFadeDrawer(colors, dimensions.topBarHeight)
                        }
                    )
            )
        } else if (contentTopImage != null) {
            // Cropped to the full width at the same ratio and with the same fade as the trailer,
            // so the content above does not move between the two branches.
            NrkImage(
                images = contentTopImage.portraitImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.77f)
                    .withOverlay(
                        remember(colors, dimensions.topBarHeight) {
                            surfaceFadeDrawer(colors, dimensions.topBarHeight)
                        }
                    ),
                contentScale = ContentScale.Crop,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77f), // same ratio as trailer
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Posters
            Spacer(modifier = Modifier.height(10.dp))
            // Shows the logo images as a poster or falls back to the title text; the fixed 400 by
            // 250 dp size keeps the play button in the same place either way.
            EpisodeListContent(
                seasonList = contentTop.logoImage,
                contentTop = contentTop,
                modifier = Modifier
                    .width(400.dp)
                    .height(250.dp)
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Scrollable play button
            PlayButtonChristmas(
                scrollState,
                onClick = { onPlayClicked(contentTop) },
                modifier = Modifier
                    .scaleOnFocus(1.05f, itemName = "Play button christmas")
                    .glow(color = christmasGlowColor, label = "Play button christmas")
                    .focusPosition(0 to 0)
                    .focusProperties {
                        // From the play button, pressing right moves focus to the episode view
                        // button and pressing down moves it to the season picker.
                        right = episodeViewFocusRequester
                        down = seasonFocusRequester
                    }
                    .size(50.dp),
            )
        }

        // Lifts the row above the bottom edge by the top bar height and the button text padding
        Row(
            modifier = Modifier
                .height(dimensions.buttonHeight)
                .padding(horizontal = dimensions.defaultPageMargin)
                .align(Alignment.BottomCenter)
                .offset { IntOffset(0, trailerTopPadding.dp.roundToPx()) },
            horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Seasons arrive as indexes while the selection and the change callback use strings;
            // the picker attaches the season focus requester that the play button targets.
            SeasonPicker(
                seasonList = seasonIndexes,
                selectedSeason = selectedSeasonIndex,
                focusRequester = seasonFocusRequester,
                onSeasonChanged = onSeasonChanged,
                modifier = Modifier
                    .padding(start = 1.dp)
            )
            // Takes all leftover width, so the season picker stays at the start and the next two
            // buttons are pushed to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // One source is shared by TextWithArrow and the clickable below, so the focus and
            // press interactions the clickable emits reach the label while the default indication
            // is turned off.
            val interactionSource = remember { MutableInteractionSource() }
            TextWithArrow(
                interactionSource,
                Modifier
                    .scaleOnFocus(1.05f, itemName = "Episode view button")
                    .outlineGlow(10.dp, 6, "Episode view button")
                    .focusRequester(episodeViewFocusRequester)
                    .focusIndex(1, 1)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onShowEpisodeViewClick
                    ),
            )

            // 1 to 2 places the button next to the episode view button at 1, 1.
            FavoriteButton(
                Modifier.glow(label = "Christmas favorite button").focusPosition(1 to 2).width(IntrinsicSize.Max),
                favoriteUiModel.isFavorite,
                onFavoriteClicked,
            )
        }
    }

}
