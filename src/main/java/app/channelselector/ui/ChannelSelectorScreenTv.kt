/*
 * Builds the TV channel selector screen in Compose, from the route entry point down to the
 * individual channel cards. ChannelSelectorScreen turns navigation and snackbars into callbacks,
 * and the container gets the view model and services from Koin and collects the UI state.
 * ChannelStateContent animates between state classes and renders only the success state, which is
 * a two-item LazyColumn. Item 0 holds the channels section and item 1 the live events section, and
 * each becomes a ChannelRow, a StateMessage or nothing. Within the success screen, the dialog
 * flag, scroll position and LocalContentVisible flag decide the back handling, the tab menu
 * expansion and the content visibility.
 */
package app.channelselector.ui

import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.theme.dpToPx
import androidx.compose.ui.res.stringResource
import app.ui.text.UiText
import app.compose3.StyledText
import app.ui.message.StateMessage
import app.ui.screen.ContentVisibilityProvider
import app.ui.screen.LocalContentVisible
import app.ui.compose2.attemptFocus
import app.ui.services.LocalScreenServices
import app.ui.services.ScreenServices
import app.liveprogram.LocalLiveProgramUpdater
import app.livetv2.LiveProgramUpdater
import app.navigation.tv.MainScreenNavigate
import app.common.NavigationModel
import app.overlay.OverlayDismissedCallback
import app.guide.ChannelGuideService
import app.player.PlaybackService
import app.analytics.tracking.TrackScreenEffect
import app.analytics.tracking.PlayerSource
import app.teltero.TelteRoSelectorTv
import channelselector.ChannelSelectorState
import channelselector.ChannelSelectorUiState
import channelselector.ChannelSelectorViewModel
import channelselector.ChannelSelectorLivePlug
import channelselector.ChannelUiModel
import androidx.compose.foundation.layout.width
import app.ui.snackbar.LocalSnackbarHostState
import tv.tabmenu.TabMenuState

/**
 * Renders one section of the channel selector: an optional title followed by
 * either a row of channels or a message with an action.
 */
@Composable
fun ChannelSelectorSection(
    section: ChannelSelectorState,
    horizontalPadding: Dp,
    onNavigate: (NavigationModel) -> Unit,
    onItemClicked: () -> Unit,
    onRetry: () -> Unit,
    onItemFocused: (Int, Boolean) -> Unit,
    rowIndex: Int,
    onShowDialog: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
    ) {
        // Read from the composition local here so the effect below can write the shared visibility
        // flag that the dialog in ChannelSelectorSuccess also sets.
        val contentVisible = LocalContentVisible.current
        // A null title resource skips the heading entirely, and ChannelSelectorSuccess then uses
        // the smaller nrkMedium top padding for the channels item.
        section.sectionTitleRes?.let { titleRes ->
            StyledText(
                stringResource(titleRes),
                Modifier.padding(start = horizontalPadding).semantics { heading() },
                { white },
                style = TypographyStyles.cache.current.title3,
            )
        }
        // Re-runs whenever the kind of section changes
        LaunchedEffect(section.javaClass.simpleName) {
            // The key is the class name, so moving from ErrorState to SuccessState sets the flag
            // again, while a new SuccessState with different plugs keeps the same key and does not
            // re-run.
            contentVisible.value = true
        }
        // EmptyState renders nothing, leaving at most the title, and the error message is tagged
        // with position (rowIndex, 0) for the focus modifiers.
        when (section) {
            is ChannelSelectorState.SuccessState -> ChannelRow(
                section = section,
                horizontalPadding = horizontalPadding,
                onNavigate = onNavigate,
                onItemClicked = onItemClicked,
                onItemFocused = onItemFocused,
                rowIndex = rowIndex,
                onShowDialog = onShowDialog,
            )

            is ChannelSelectorState.ErrorState -> StateMessage(
                stringResource(section.titleRes),
                section.linkString,
                onRetry,
                section.isLoading,
                Modifier.padding(horizontal = horizontalPadding).focusContentIndex(rowIndex to 0),
            )

            is ChannelSelectorState.EmptyState -> Unit
        }
    }
}

/**
 * Container for the channel selector screen: resolves the view model and services,
 * reloads on resume and tracks the screen.
 */
@Composable
fun ChannelSelectorScreenContainerTv(
    onNavigate: (NavigationModel) -> Unit,
    makeToast: (UiText) -> Unit,
) {
    // The view model comes from koinViewModel, so it outlives recomposition, and its uiState is
    // what the content below renders.
    val viewModel: ChannelSelectorViewModel = koinViewModel()
    val playbackService: PlaybackService = koinInject()
    val channelGuideService: ChannelGuideService = koinInject()

    // Runs on every ON_RESUME, including the first, so the EPG is reloaded each time the screen
    // comes back; onRetry below calls the same method.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.loadEpgData()
    }

    TrackScreenEffect(PlayerSource.Channels)

    // Keyed on Unit, so the guide loader runs once when this enters composition, unlike the EPG
    // reload on every resume.
    LaunchedEffect(Unit) {
        channelGuideService.loader.load()
    }

    // The sections and the dialog read LocalContentVisible, so they must stay inside this wrapper.
    ContentVisibilityProvider {
        val screenServices: ScreenServices = koinInject()
        // Screen services and the live program updater are provided to everything below, including
        // the cards in ChannelRow.
        CompositionLocalProvider(LocalScreenServices provides screenServices, LocalLiveProgramUpdater provides koinInject<LiveProgramUpdater>()) {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // so updates arriving in the background are applied on return.
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            // onItemClicked is called after onNavigate in ChannelRow, so the playback service is
            // told of the selection after navigation has been requested.
            ChannelStateContent(
                state = state,
                onNavigate = onNavigate,
                onItemClicked = { playbackService.onChannelSelected() },
                onRetry = { viewModel.loadEpgData() },
                makeToast = makeToast,
            )
        }
    }
}

/**
 * Entry point of the channel selector screen. Bridges navigation and toast display
 * to [ChannelSelectorScreenContainerTv].
 */
@Composable
fun ChannelSelectorScreen(
    navigation: MainScreenNavigate,
) {
    val context = LocalContext.current
    val toastHostState = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()

    // When createTvNavigationModel returns null, nothing is passed to navigation and the click has
    // no effect.
    val onNavigate: (NavigationModel) -> Unit = { navigationModel ->
        navigationModel.createTvNavigationModel()?.let(navigation)
    }

    // Resolves the text with the current context and shows it
    val makeToast: (UiText) -> Unit = { uiText ->
        scope.launch {
            // showSnackbar suspends until the snackbar is dismissed, so it runs in a coroutine;
            // that scope is tied to this composition and is cancelled with it.
            toastHostState.showSnackbar(uiText.resolve(context))
        }
    }

    ChannelSelectorScreenContainerTv(
        onNavigate = onNavigate,
        makeToast = makeToast,
    )
}

/**
 * Success content: a vertical list with two sections, a back handler that returns
 * focus to the top when scrolled down, and an optional dialog.
 */
@Composable
fun ChannelSelectorSuccess(
    state: ChannelSelectorUiState.ChannelsSuccessState,
    onNavigate: (NavigationModel) -> Unit,
    onItemClicked: () -> Unit,
    onRetry: () -> Unit,
    makeToast: (UiText) -> Unit,
) {
    // A Box is used so the scroll hint icon can be aligned over the bottom end of the list.
    Box {
        val tabMenuState: TabMenuState = koinInject()
        val overlayVisibility: OverlayDismissedCallback = koinInject()
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val focusRequester = remember { FocusRequester() }
        val screenPadding = LocalNrkDimensions.current.nrkLarge
        // Set only by focus events from the channels row (row 0), so the arrow hint shows while
        // that row reports a focused item.
        var showScrollHint by remember { mutableStateOf(false) }
        var showDialog by remember { mutableStateOf(false) }
        val isOverlayShowing by overlayVisibility.isOverlayShowing.collectAsStateWithLifecycle()
        // The threshold is 50.dp converted to pixels, because it is compared against the list's
        // scroll offset.
        val scrollThreshold = dpToPx(50.dp)
        // This is true when any item after the first is the first visible one, or when the first
        // item is scrolled past the threshold. For example, index 0 with a smaller offset gives
        // false, and index 1 gives true. It is always false while the dialog is shown, and
        // derivedStateOf recomposes readers only when the boolean flips.
        val isScrolledDown by remember {
            derivedStateOf {
                !showDialog &&
                    (listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > scrollThreshold)
            }
        }

        // Back while scrolled down moves focus back to the first section
        BackHandler(enabled = isScrolledDown && !isOverlayShowing) {
            // The back handler is disabled while an overlay is showing, so back then reaches other
            // handlers. When it fires, it first asks the channels section's requester for focus,
            // then sends a focus request to the tab menu, and trySend returns without waiting.
            scope.launch {
                focusRequester.attemptFocus("")
                tabMenuState.focusRequests.trySend(Unit)
            }
        }

        // The tab menu is expanded at the top and collapsed once scrolled down, and opening the
        // dialog forces isScrolledDown to false, which expands it again.
        LaunchedEffect(isScrolledDown) {
            tabMenuState.setMenuExpanded(!isScrolledDown)
        }

        LazyColumn(
            modifier = Modifier.focusContentRestorer().fillMaxSize(),
            state = listState,
        ) {
            item {
                // For example, a titled channels section gets nrkLarge above it, and an untitled
                // one gets nrkMedium.
                val topPadding = if (state.channelsState.sectionTitleRes == null) {
                    LocalNrkDimensions.current.nrkMedium
                } else {
                    screenPadding
                }
                Column(
                    modifier = Modifier.padding(top = topPadding, bottom = LocalNrkDimensions.current.nrkLarge),
                ) {
                    // The focus requester sits on this section's Column, which is where the back
                    // handler returns focus.
                    ChannelSelectorSection(
                        section = state.channelsState,
                        horizontalPadding = screenPadding,
                        onNavigate = onNavigate,
                        onItemClicked = onItemClicked,
                        onRetry = onRetry,
                        onItemFocused = { _, focused -> showScrollHint = focused },
                        rowIndex = 0,
                        onShowDialog = { showDialog = true },
                        modifier = Modifier.focusRequester(focusRequester),
                    )
                }
            }
            item {
                // This is row index 1, and its focus events are ignored, so it never toggles the
                // scroll hint; its modifier paints the dark background before the padding so the
                // padding is filled too.
                ChannelSelectorSection(
                    section = state.liveEventsState,
                    horizontalPadding = screenPadding,
                    onNavigate = onNavigate,
                    onItemClicked = onItemClicked,
                    onRetry = onRetry,
                    onItemFocused = { _, _ -> },
                    rowIndex = 1,
                    onShowDialog = { showDialog = true },
                    modifier = Modifier
                        .selrilixBackground(0.dp) { dark }
                        .padding(top = LocalNrkDimensions.current.nrkLarge, bottom = screenPadding)
                        .fillMaxWidth(),
                )
            }
        }

        // The hint fades in and out over 500 ms each way and never takes focus, since it is only
        // an icon with no content description.
        AnimatedVisibility(
            visible = showScrollHint,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(LocalNrkDimensions.current.nrkSmall),
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500)),
        ) {
            Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }

        if (showDialog) {
            val contentVisible = LocalContentVisible.current
            // Content behind the dialog is hidden while it is shown
            DisposableEffect(Unit) {
                // The dispose block restores visibility when showDialog turns false and removes
                // this branch, and also when the screen leaves composition.
                contentVisible.value = false
                onDispose {
                    contentVisible.value = true
                }
            }
            run {
                // Dismissing clears showDialog, which disposes the effect above and lets
                // isScrolledDown follow the list again.
                TelteRoSelectorTv(
                    onDismiss = { showDialog = false },
                    makeToast = makeToast,
                )
            }
        }
    }
}

/**
 * Main content composable for the channel selector screen. Animates between
 * the states of [ChannelSelectorUiState].
 */
@Composable
fun ChannelStateContent(
    state: ChannelSelectorUiState,
    onNavigate: (NavigationModel) -> Unit,
    onItemClicked: () -> Unit,
    onRetry: () -> Unit,
    makeToast: (UiText) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The transition state is created once with the first state. The assignment below updates its
    // target on every recomposition, so the transition animates from the previously shown state to
    // the new one.
    val transitionState = remember { MutableTransitionState(state) }
    transitionState.targetState = state
    val transition = rememberTransition(transitionState, label = "channelState")
    // The content key is the state's class, so a new ChannelsSuccessState updates in place without
    // a fade, and only a change of class animates. Non-success states render nothing, so the
    // screen is blank during loading or errors at this level.
    transition.AnimatedContent(
        modifier = modifier.fillMaxSize(),
        contentKey = { it.javaClass },
    ) { targetState ->
        if (targetState is ChannelSelectorUiState.ChannelsSuccessState) {
            ChannelSelectorSuccess(
                state = targetState,
                onNavigate = onNavigate,
                onItemClicked = onItemClicked,
                onRetry = onRetry,
                makeToast = makeToast,
            )
        }
    }
}

/**
 * Horizontal row of channels for a [ChannelSelectorState.SuccessState].
 */
@Composable
fun ChannelRow(
    section: ChannelSelectorState.SuccessState,
    horizontalPadding: Dp,
    onNavigate: (NavigationModel) -> Unit,
    onItemClicked: () -> Unit,
    onItemFocused: (Int, Boolean) -> Unit,
    rowIndex: Int,
    onShowDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each row keeps its own scroll state, so the two sections scroll horizontally on their own.
    val listState = rememberLazyListState()
    // This is true while focus is anywhere inside the row, and it is passed to every ProgramCard
    // as rowHasFocus.
    var hasFocus by remember { mutableStateOf(false) }
    LazyRow(
        modifier = Modifier
            .onFocusChanged { focusState -> hasFocus = focusState.hasFocus }
            .focusContentRestorer(),
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
    ) {
        // Every item reports its own focus changes with this row's index through onItemFocused.
        // Channels are drawn as 275 dp cards whose long click opens the dialog, and live plugs as
        // 204 dp items; both navigate before calling onItemClicked.
        items(section.plugs) { channel ->
            val itemModifier = Modifier.onFocusChanged { focusState -> onItemFocused(rowIndex, focusState.isFocused) }
            // A channel plays live, a live event opens its programme; the news-region promotion
            // waits for its panel (app/colorful/ColorfulButtons.kt).
            when (channel) {
                is ChannelUiModel -> ProgramCard(
                    plug = channel,
                    onSelect = {
                        onNavigate(channel.navigationModel)
                        onItemClicked()
                    },
                    onLongClick = onShowDialog,
                    onGuide = PlugNameAction(onNavigate, channel),
                    rowHasFocus = hasFocus,
                    modifier = itemModifier.width(275.dp),
                )
                is ChannelSelectorLivePlug -> PlugItem(
                    plug = channel,
                    onClick = {
                        onNavigate(channel.navigationModel)
                        onItemClicked()
                    },
                    modifier = itemModifier.width(204.dp),
                )
            }
        }
    }
}
