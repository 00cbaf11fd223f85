/*
 * Draws the TV series screen as a column two screens high, with the header on top and the episodes
 * below, slid by the offset computed in SeriesScreenTv. When focus enters either half, a new
 * scroll state is reported through onEvent, which changes the offset and shows or hides the
 * episodes on the next composition. The season overlay and the description dialog each hide the
 * menu while shown and show it again when they leave composition, through SetTrueCallback.
 * Dismissing the episode bottom sheet also shows the menu again.
 */
package series.tv

import app.mycontent.favorites.FavoriteUiModel
import player.trailer.TrailerPlayer
import app.episode.item.ContentTopMoodImage
import app.episode.item.EpisodeListItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import cg.DetailsState
import cg.SeasonOverlay
import series.common.ContentState
import series.common.FocusState
import series.common.SeriesUiEvent
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.bottomsheet.EpisodeBottomSheetTv
import app.bottomsheet.SeasonOverlayTv
import app.bottomsheet.SeriesEpisodesTv

/**
 * Zero padding, used by both selrilixBackground calls.
 */
private val NO_CONTENT_PADDING = 0.dp

@Composable
internal fun SeriesScreenTvContent(
    uiModel: ContentState.SuccessState,
    screenHeight: Dp,
    offsetYScreen: State<IntOffset>,
    scrollState: FocusState,
    onEvent: (SeriesUiEvent) -> Unit,
    backgroundImage: ContentTopMoodImage?,
    headerFocusRequester: FocusRequester,
    playFocusRequester: FocusRequester,
    favoriteFocusRequester: FocusRequester,
    infoFocusRequester: FocusRequester,
    hideEpisodes: Boolean,
    favoriteUiModel: FavoriteUiModel,
    favoriteProgress: FavoriteProgressState,
    trailerPlayer: TrailerPlayer,
    isEnabled: Boolean,
    showDescriptionState: MutableState<Boolean>,
    screenHeightPx: Int,
    episodesFocusRequester: FocusRequester,
    seasonOverlay: SeasonOverlay?,
    episodeBottomSheetModel: DetailsState,
) {
    // Shared menu-visibility flag that the overlays below set to false and later restore.
    val menuVisible = LocalMenuVisible.current
    // Passes the series id along with a block that makes the menu visible again.
    LaunchedColorsEffect(uiModel.userFriendlySeriesId) {
        menuVisible.value = true
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Header and episodes are each one screen high; the offset moves between them.
        Column(
            modifier = Modifier
                .requiredHeight(screenHeight * 2)
                .offset { offsetYScreen.value }
                .selrilixBackground(NO_CONTENT_PADDING, SelrilixBackgroundColor),
        ) {
            // The header takes exactly one screen height; the arguments are positional, so their
            // order must match SeriesHeaderTv's parameters.
            SeriesHeaderTv(
                uiModel.contentTop,
                uiModel.contentTop.primaryAction,
                backgroundImage,
                headerFocusRequester,
                playFocusRequester,
                favoriteFocusRequester,
                infoFocusRequester,
                Modifier
                    .height(screenHeight)
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Reports Top only when coming from Bottom, so focus moving around inside
                        // the header does not send Top again.
                        if (it.hasFocus && scrollState is FocusState.Bottom) {
                            onEvent(SeriesUiEvent.OnScrollStateChanged(FocusState.Top()))
                        }
                    },
                hideEpisodes,
                favoriteUiModel,
                favoriteProgress,
                trailerPlayer,
                isEnabled,
                { (uiModel.contentTop.primaryAction as? EpisodeListItem.Playable)?.let { onEvent(SeriesUiEvent.OnPrimaryActionClicked(it)) } },
                { onEvent(SeriesUiEvent.OnFavoriteClick) },
                { onEvent(SeriesUiEvent.OnScrollStateChanged(FocusState.Top(trailerInFullScreen = it))) },
                { showDescriptionState.value = true },
            )

            // Extra animated offset for the episode block, driven by the same scroll state as the
            // whole column.
            val episodesOffset = rememberAnimatedBottomOffset(scrollState)
            // Alpha 0 only hides the episodes from view; they keep their space in the layout.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Any focus inside the episode area reports Bottom, even when the state is
                        // already Bottom.
                        if (it.hasFocus) {
                            onEvent(SeriesUiEvent.OnScrollStateChanged(FocusState.Bottom))
                        }
                    }
                    .offset { episodesOffset.value }
                    .alpha(if (!hideEpisodes) 1f else 0f),
            ) {
                SeriesEpisodesTv(
                    uiModel,
                    screenHeightPx,
                    backgroundImage,
                    hideEpisodes,
                    playFocusRequester,
                    episodesFocusRequester,
                    headerFocusRequester,
                    onEvent,
                    Modifier,
                )

                // The overlay is drawn only when it is present and its show flag is true.
                if (seasonOverlay != null && seasonOverlay.show) {
                    SeasonOverlayTv(
                        seasonOverlay,
                        onEvent,
                        Modifier
                            .fillMaxSize()
                            .selrilixBackground(NO_CONTENT_PADDING, SelrilixBackgroundAlpha),
                    )
                    // Keyed on Unit, so the menu is hidden once when the overlay enters
                    // composition and shown again when it leaves.
                    DisposableEffect(Unit) {
                        menuVisible.value = false
                        SetTrueCallback(menuVisible)
                    }
                }

                // Always composed; its dismiss callback shows the menu before reporting the
                // dismissal.
                EpisodeBottomSheetTv(
                    episodeBottomSheetModel,
                    {
                        menuVisible.value = true
                        onEvent(SeriesUiEvent.OnBottomSheetDismissed)
                    },
                    onEvent,
                )
            }
        }

        // Set by the header's description callback and cleared by the dialog's dismiss callback.
        if (showDescriptionState.value) {
            val menuVisibleState = LocalMenuVisible.current
            DisposableEffect(Unit) {
                menuVisibleState.value = false
                SetTrueCallback(menuVisibleState)
            }
            SeriesDescriptionDialogTv(uiModel.contentTop.descriptionText) {
                showDescriptionState.value = false
            }
        }
    }
}
