/*
 * Renders a season's episode row from a SuccessState. It builds one focus requester per item and
 * finds where the episode entries sit, may flag the shared content-loaded state, and then hands
 * all of this to EpisodeRowContent inside a composition local.
 */
package app.episode2

import G.r0_2
import I.L_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.ui.compose.LocalContentLoadedState
import app.ui.compose.SideEffectUseless
import season.model.SeasonItem
import series.common.ContentState.SuccessState

@Composable
fun SeasonEpisodeList(
    uiModel: SuccessState,
    initiallyFocusedEpisode: Int,
    seasonId: String,
    shouldMarkLoaded: Boolean,
    focusRequester: FocusRequester,
    focusRequesterUp: FocusRequester,
    seasonListFocusRequester: FocusRequester,
    listState: L_2,
    onEpisodeChanged: (Any?) -> Unit,
    onSeasonChanged: (Any?) -> Unit,
    onEvent: (Any?) -> Unit,
    paddingValues: r0_2,
    modifier: Modifier,
) {
    val loadedState = LocalContentLoadedState.current

    val episodes = uiModel.episodes
    val itemCount = episodes.size

    // One requester per item, non-episode items included. It is keyed on itemCount, so requesters
    // are rebuilt only when the size changes, e.g. going from 5 to 6 items yields six fresh ones.
    val overscrollRequesters =
        remember(itemCount) { List(itemCount) { FocusRequester() } }

    // Positions of the episode entries within the season item list
    val visibleEpisodeIndices =
        remember(episodes) {
            // For items [header, episode, episode] this yields [1, 2]. It is recomputed whenever
            // the episodes list changes.
            episodes
                .mapIndexed { index, item -> index.takeIf { item is SeasonItem.EpisodeItem } }
                .filterNotNull()
        }
    SideEffectUseless(uiModel.episodes) {
        // This only ever writes true, so this code never clears the loaded flag.
        if (shouldMarkLoaded) {
            loadedState.value = true
        }
    }
    val episodeAppListState = rememberEpisodeOverscrollState()
    // Providing the state through C.g_2.a_5 lets composables inside EpisodeRowContent read it
    // without it being passed as a parameter.
    CompositionLocalProvider(C.g_2.a_5 provides episodeAppListState) {
        EpisodeRowContent(
            seasonListFocusRequester,
            modifier,
            focusRequester,
            listState,
            initiallyFocusedEpisode,
            visibleEpisodeIndices,
            overscrollRequesters,
            focusRequesterUp,
            paddingValues,
            uiModel,
            seasonId,
            onSeasonChanged,
            onEpisodeChanged,
            onEvent,
            shouldMarkLoaded,
        )
    }
}
