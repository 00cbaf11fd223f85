/*
 * Sets up the state for the TV series screen and hands all of it to SeriesScreenTvContent. It
 * reads the window height, creates the focus requesters that the header and episode list share,
 * and turns the incoming scroll state into an animated vertical offset of half a window up or
 * down. Trailer playback is tied to the favorite progress state. The starting focus is fixed on
 * first composition and given to InitialFocusContainer.
 */
package series.tv

import app.theme.pxToDp
import app.mycontent.favorites.FavoriteUiModel
import app.region.NetworkPreferences
import app.ui.compose.InitialFocusContainer
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.IntOffset
import cg.DetailsState
import cg.SeasonOverlay
import app.analytics.tracking.PlayerSource
import player.trailer.rememberTrailerPlayer
import series.common.ContentState
import series.common.FocusState
import series.common.SeriesUiEvent
import org.koin.compose.koinInject

@Composable
internal fun SeriesScreenTv(
    uiModel: ContentState.SuccessState,
    favoriteUiModel: FavoriteUiModel,
    scrollState: FocusState,
    seasonOverlay: SeasonOverlay?,
    episodeBottomSheetModel: DetailsState,
    onEvent: (SeriesUiEvent) -> Unit,
    regionInfo: NetworkPreferences = koinInject(),
) {
    val showDescriptionState = remember { mutableStateOf(false) }
    val screenHeightPx = LocalWindowInfo.current.containerSize.height
    val screenHeight = pxToDp(screenHeightPx)

    val headerFocusRequester = remember { FocusRequester() }
    val episodesFocusRequester = remember { FocusRequester() }
    val playFocusRequester = remember { FocusRequester() }
    val favoriteFocusRequester = remember { FocusRequester() }
    val infoFocusRequester = remember { FocusRequester() }

    // Keyed on scrollState, so it is worked out again whenever the scroll state changes; it is
    // true for every state except Bottom.
    val hideEpisodes = rememberSaveable(scrollState) { scrollState !is FocusState.Bottom }

    // Bottom moves the content up by half the window height, and any other state moves it down by
    // half; a 1080 px window gives -540 or +540.
    val offsetYScreen = animateIntOffsetAsState(
        targetValue = if (scrollState == FocusState.Bottom) {
            IntOffset(0, -screenHeightPx / 2)
        } else {
            IntOffset(0, screenHeightPx / 2)
        },
        animationSpec = bottomOffsetSpec(),
        label = "offsetYScreen",
    )

    val headerHeight = screenHeight
    // The mood image of the selected season is the header's background.
    val backgroundImage = uiModel.moodImage
    // The last argument tells whether the series has a trailer at all; the callback reports Top
    // with the full-screen flag it receives.
    val favoriteProgress = rememberFavoriteProgressState(
        headerHeight,
        { onEvent(SeriesUiEvent.OnScrollStateChanged(FocusState.Top(trailerInFullScreen = it))) },
        uiModel.trailer != null,
    )
    // The favorite progress's active flag is read again on each recomposition, so the player gets
    // its current value.
    val trailerPlayer = rememberTrailerPlayer(
        uiModel.trailer,
        PlayerSource.Trailer,
        favoriteProgress.isActive.value,
    )
    // Read once per composition lifetime; later changes to the low data setting are not picked up.
    val isEnabled = remember { !regionInfo.isLowDataModeEnabled() }

    // Worked out only on first composition, so later scroll changes do not move the starting
    // focus. Episodes start at the initially focused episode, or index 0 when there is none.
    val initialFocus = remember {
        if (scrollState is FocusState.Bottom) {
            Pair(2, uiModel.initiallyFocusedEpisode ?: 0)
        } else {
            Pair(0, 2)
        }
    }

    // The requesters and state made above are passed down unchanged; nothing else is drawn here.
    InitialFocusContainer(initialFocus) {
        SeriesScreenTvContent(
            uiModel = uiModel,
            screenHeight = screenHeight,
            offsetYScreen = offsetYScreen,
            scrollState = scrollState,
            onEvent = onEvent,
            backgroundImage = backgroundImage,
            headerFocusRequester = headerFocusRequester,
            playFocusRequester = playFocusRequester,
            favoriteFocusRequester = favoriteFocusRequester,
            infoFocusRequester = infoFocusRequester,
            hideEpisodes = hideEpisodes,
            favoriteUiModel = favoriteUiModel,
            favoriteProgress = favoriteProgress,
            trailerPlayer = trailerPlayer,
            isEnabled = isEnabled,
            showDescriptionState = showDescriptionState,
            screenHeightPx = screenHeightPx,
            episodesFocusRequester = episodesFocusRequester,
            seasonOverlay = seasonOverlay,
            episodeBottomSheetModel = episodeBottomSheetModel,
        )
    }
}
