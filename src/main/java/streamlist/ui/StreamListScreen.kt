/*
 * Renders the stream list screen from a view model obtained through Koin, whose state flow is
 * collected with lifecycle awareness. Loading shows a loader, failure shows a message with the
 * formatted throwable, and success shows a lazy column of focusable, clickable rows, one per
 * StreamLink. Each row gets a focus requester from a shared holder sized to the item count,
 * reports its index to that holder when it gains focus, and on resume the holder's tracked index
 * picks the row to refocus. Clicking a row passes a player navigation model built from that row's
 * link to the onNavigate callback.
 */
package streamlist.ui

import app.compose3.StyledText
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.errors.formatThrowable
import app.modifiers.screenContainer
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.theme.rememberFocusRequesters
import app.ui.compose.Loader
import app.ui.compose2.attemptFocus
import kotlinx.coroutines.launch
import app.common.NavigationModel as BaseNavigationModelLegacy
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel

/**
 * All data comes from the view model, and the only output is the onNavigate callback invoked when
 * a row is clicked.
 */
@Composable
fun StreamList(onNavigate: (BaseNavigationModelLegacy) -> Unit) {
    val viewModel = koinViewModel<StreamListViewModel>()
    val modifier =
        Modifier.fillMaxWidth()
            .selrilixBackground { medium }
            .screenContainer()
    Box(modifier = modifier) {
        // Collection pauses while the lifecycle is below STARTED, so state emissions are not
        // consumed while the screen is in the background.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Rebinding to a local val is needed because a delegated property cannot be smart-cast, so
        // the branches could not read items or throwable otherwise.
        when (val state = state) {
            is StreamListState.Loading -> Loader()
            is StreamListState.Success -> {
                val listState = rememberLazyListState()
                // One focus requester per row, indexed the same as state.items; the holder also
                // carries the tracked focus index that is read on resume.
                val focusRequesters = rememberFocusRequesters(state.items.size, 0)
                val scope = rememberCoroutineScope()
                // Restore focus to the last focused row when the screen resumes
                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                    scope.launch {
                        // getOrNull makes this a no-op when the tracked index does not match any
                        // row, for example when the list is empty.
                        focusRequesters.focusRequesters.getOrNull(focusRequesters.focusIndexTracker.intValue)?.attemptFocus("")
                    }
                }
                // Rows are separated by 8 dp, and the remembered list state keeps the scroll
                // position across recompositions.
                LazyColumn(
                    state = listState,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    itemsIndexed(state.items) { index, link ->
                        val interactionSource = remember { MutableInteractionSource() }
                        // The same interaction source is passed to clickable below, so this flag
                        // follows the row's focus and drives its background.
                        val focused by interactionSource.collectIsFocusedAsState()
                        // Order matters: focusRequester and onFocusChanged sit before clickable so
                        // they attach to the focus target that clickable adds; placed after it
                        // they would have no target to act on.
                        val itemModifier =
                            Modifier.fillMaxHeight()
                                .selrilixBackground {
                                    // Unfocused rows use the same medium shade as the screen
                                    // background, so only the focused row stands out.
                                    if (focused) dark else medium
                                }
                                .focusRequester(
                                    focusRequesters.getFocusRequester(
                                        index
                                    )
                                )
                                .onFocusChanged {
                                    if (it.isFocused) {
                                        // Runs each time this row gains focus, passing the row's
                                        // index to the holder.
                                        focusRequesters.clearFocusAt(index)
                                    }
                                }
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = LocalIndication.current,
                                ) {
                                    // The row's link is passed as it stands. The
                                    // stream type is always ONDEMAND.
                                    onNavigate(
                                        PlayerNavigationModelLegacy(
                                            "",
                                            NavigationType.PLAYER,
                                            metadataHalLink = link.link,
                                            playbackExtras = PlaybackExtras(
                                                streamType = StreamType.ONDEMAND,
                                            ),
                                        )
                                    )
                                }
                        // Padding comes after the background in the modifier chain, so the focus
                        // highlight also covers the padded area.
                        Column(
                            modifier = itemModifier
                                .padding(8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A null title renders as empty text, and the row is still shown.
                            StyledText(
                                text = link.title.orEmpty(),
                                color = { white },
                            )
                            // The URL is never null, and it is drawn in a dimmer white below the
                            // title.
                            StyledText(
                                text = link.url,
                                color = { whiteMedium30 },
                            )
                        }
                    }
                }
            }
            is StreamListState.Error ->
                Text(
                    "Det klarte jeg ikke, gitt\n" +
                        formatThrowable(state.throwable)
                )
        }
    }
}
