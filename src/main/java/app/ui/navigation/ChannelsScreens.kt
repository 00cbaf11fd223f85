/*
 * Shows a carousel of live channel entries. ChannelsRoute gets its view model and service from
 * Koin and collects the EPG state: a Success state goes to ChannelsContent, and every other state
 * shows a placeholder. ChannelsContent lays out an optional logo, a horizontal pager of
 * ProgramTile pages centred at a fixed width, and a back-to-now button that scrolls the pager back
 * to the initial focus index. Tapping a tile opens its navigation model only when that page is
 * already current; otherwise the pager scrolls to it first. ChannelIndicators draws a channel logo
 * or a marker beside a page, depending on its index and the selected index.
 */
package app.ui.navigation

import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect as trackScreen
import app.channelselector.ui.ChannelsContentPlaceholder
import app.common.NavigationModel
import app.compose3.PainterIcon
import app.compose3.StyledText
import app.epg.ui.ChannelLogo
import app.epg.ui.ChildEpgState
import app.epg.ui.ChildLivePageViewModel
import app.epg.ui.ProgressPercentageCoroutine
import app.epg.ui.SuperEpgEntry
import app.navigation.legacy.PlayerNavigationModelLegacy
import epg.Timeline
import app.tasks.isPhone
import app.theme.pxToDp
import app.theme.DeviceType as DeviceTypes
import app.theme.LocalDeviceType
import app.theme.LocalDimensions
import app.theme.LocalDimming
import app.ui.compose.ConditionalContent
import app.ui.compose.ContentImage
import app.ui.compose.ModalSheetContent
import app.ui.compose.ProgressBar
import app.ui.modifiers.softShadow
import no.renrolor.tv.R
import selrilix.SelrilixService
import layout.Sizes
import app.ui.modifiers.dimmed
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import ui.icons.LocalNrkIcon as LocalDarkIcons
import app.epg.ui.currentProgress
import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy
import app.theme.LocalAppColors
import app.theme.LocalNrkDimensions
import app.theme.LocalStaticShapes
import app.theme.TypographyStyles
import app.ui.actions.BackToNowButton
import app.ui.compose.NrkImage
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun ChannelsRoute(
    onNavigate: (NavigationModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel = koinViewModel<ChildLivePageViewModel>()
    val selrilixService = koinInject<SelrilixService>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The holder is remembered once, but its targetState is overwritten on every recomposition, so
    // the when below always reads the most recently collected state.
    val stateHolder = remember { MutableTransitionState(state) }
    stateHolder.targetState = state

    // Runs on each resume, including the first one after composition, so the view model refreshes
    // with the service whenever the screen comes back into view.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume(selrilixService)
    }
    trackScreen(PlayerSource.Channels)

    // The sheet gets an empty callback. Its content shows the loaded carousel only for Success and
    // a placeholder for any other state, such as loading or failure.
    ModalSheetContent({}) {
        when (val current = stateHolder.targetState) {
            is ChildEpgState.Success -> ChannelsContent(current, current.canShowBackToNowButton, onNavigate)
            else -> ChannelsContentPlaceholder()
        }
    }
}

@Composable
fun ChannelsScreen(onNavigate: (NavigationModel) -> Unit) {
    // Forwards every navigation model unchanged and leaves the modifier at its default.
    ChannelsRoute(onNavigate = { onNavigate(it) })
}

@Composable
fun ChannelsContent(
    state: ChildEpgState.Success,
    showBackToNow: Boolean,
    onNavigate: (NavigationModel) -> Unit,
) {
    // The constraints give maxHeight for the logo gap and maxWidth for the pager padding below.
    BoxWithConstraints {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val coroutineScope = rememberCoroutineScope()
            // The pager starts on initialFocusIndex. The page count is read from state.items
            // through a lambda, so the pager follows changes in the list length.
            val pagerState = rememberPagerState(initialPage = state.initialFocusIndex) { state.items.size }

            // The logo shows only on phone or tablet layouts. Other device types skip it and, when
            // back-to-now is allowed, reserve a large gap at the top instead.
            val showLogo = isPhone(LocalConfiguration.current) ||
                    LocalDeviceType.current == DeviceTypes.TABLET
            if (showLogo) {
                Spacer(Modifier.weight(1f))
                Icon(
                    painter = painterResource(R.drawable.channels_logo),
                    contentDescription = null,
                    modifier = Modifier.size(150.dp, 105.dp),
                )
                // The gap is 3% of the available height, capped at the medium dimension. For
                // example, 800dp of height gives 24dp, which is reduced to medium if medium is
                // smaller.
                Spacer(Modifier.size((this@BoxWithConstraints.maxHeight * 0.03f).coerceAtMost(LocalDimensions.current.medium)))
            } else if (showBackToNow) {
                Spacer(Modifier.size(LocalDimensions.current.large))
            }

            // Worked example: with maxWidth 1000dp and Sizes.maxWidth 600, each side gets 200dp of
            // padding, so one 600dp page sits centred and its neighbours show at the edges.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.focusGroup(),
                // Centers a page of the standard width within the available width.
                contentPadding = PaddingValues(horizontal = (this@BoxWithConstraints.maxWidth - Sizes.maxWidth.dp) / 2),
                pageSize = PageSize.Fill,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    pagerSnapDistance = PagerSnapDistance.atMost(1500),
                ),
            ) { page ->
                val entry = state.items[page]
                // A tap on the current page navigates. A tap on a neighbouring page only animates
                // the pager to it, so a second tap is needed to open it.
                ProgramTile(
                    entry = entry,
                    onClick = {
                        if (pagerState.currentPage == page) {
                            onNavigate(entry.navigationModel)
                        } else {
                            coroutineScope.launch { pagerState.animateScrollToPage(page) }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            // When back-to-now is allowed, a fixed gap sits under the pager. Otherwise a weighted
            // spacer takes the free space and, together with the top weighted spacer when the logo
            // shows, centres the pager vertically.
            if (showBackToNow) {
                Spacer(Modifier.size(LocalNrkDimensions.current.nrkExtraLarge))
            } else {
                Spacer(Modifier.weight(1f))
            }

            // Scrolls back to the page the screen opened on. It is defined once so both branches
            // below share the same action.
            val backToNow: @Composable () -> Unit = {
                BackToNowButton(
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(state.initialFocusIndex) }
                    },
                )
            }
            // The condition is always true, so back-to-now shows only when allowed and while the
            // pager is away from the initial focus page; the false branch is never taken here.
            ConditionalContent(
                condition = true,
                whenTrue = {
                    if (showBackToNow && pagerState.currentPage != state.initialFocusIndex) backToNow()
                },
                whenFalse = { backToNow() },
            )
            // Keeps a small margin below the button, or below the weighted spacer when there is no
            // button.
            Spacer(Modifier.size(LocalNrkDimensions.current.nrkSmall))
        }
    }
}

@Composable
fun ChannelIndicators(
    index: Int,
    selectedIndex: Int
) {
    // The width of one standard page, used to place the selected marker near the page's right
    // edge.
    val maxWidth = Sizes.maxWidth.dp
    // Index 0 gets only a channel marker. Every other index gets a logo shifted left by its own
    // width, and the selected index also gets a marker.
    if (index != 0) {
        val logoSize = 35.dp
        ChannelLogo(
            isBumCluster = index % 2 != 0,
            modifier = Modifier.size(logoSize).offset(x = -logoSize),
        )
        if (index == selectedIndex) {
            // The marker sits 10dp in from the right edge of a standard page and 97.5dp down from
            // the top.
            val painter = painterResource(R.drawable.channel_selected_marker)
            // Drawn at half of the painter's intrinsic size.
            PainterIcon(
                painter,
                null,
                { white },
                Modifier
                    .offset(x = maxWidth - 10.dp)
                    .padding(top = 97.5.dp)
                    .size(
                        pxToDp(painter.intrinsicSize.width / 2),
                        pxToDp(painter.intrinsicSize.height / 2),
                    ),
            )
        }
    } else {
        val painter = painterResource(R.drawable.channel_marker)
        // Drawn at half of the painter's intrinsic size.
        val iconSize = DpSize(
            pxToDp(painter.intrinsicSize.width / 2),
            pxToDp(painter.intrinsicSize.height / 2),
        )
        // The marker is shifted left by its own width minus 10dp, so 10dp of it overlaps the start
        // of the content, and it sits 40dp down from the top.
        PainterIcon(
            painter,
            null,
            { white },
            Modifier
                .padding(top = 40.dp)
                .offset(x = -iconSize.width + 10.dp)
                .size(iconSize.width, iconSize.height),
        )
    }
}

@Composable
fun ProgramTile(
    entry: SuperEpgEntry,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Image area first, with its overlays stacked in the Box, then the title and group text below
    // it.
    Column(modifier = modifier) {
        Box {
            val dimming = LocalDimming.current
            val colors = LocalAppColors.current
            // The image fills the width at 16:9. It is dimmed for entries that are not playable,
            // with the amount read from LocalDimming each time it is drawn.
            NrkImage(
                entry.images,
                null,
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .dimmed(!entry.isPlayable) { dimming.value },
            )

            // The start-time tag appears only when plannedStartTime is not empty. It sits in the
            // top-end corner, clipped to the ageRestrictionTag shape and drawn on a dark
            // background.
            if (entry.plannedStartTime.isNotEmpty()) {
                val shape = LocalStaticShapes.current.ageRestrictionTag
                val style = TypographyStyles.cache.current.label2
                StyledText(
                    entry.plannedStartTime,
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(LocalNrkDimensions.current.nrkSmall)
                        .clip(shape)
                        .selrilixBackground(0.dp) { dark }
                        .padding(horizontal = LocalNrkDimensions.current.nrkMedium, vertical = LocalNrkDimensions.current.nrkExtraExtraSmall)
                        .softShadow(shape),
                    { white },
                    style = style,
                )
            }

            // Only entries on the Present timeline get a progress bar; past and future entries
            // show none.
            if (entry.timeline == Timeline.Present) {
                // Each call recomputes progress from the entry. The initial value is read
                // synchronously, so the first frame already shows the current progress instead of
                // waiting for the producer.
                val progressProvider = { entry.currentProgress() }
                // The producer re-reads the progress every ten seconds until the entry ends, so
                // the bar advances over time.
                val progress by produceState(initialValue = progressProvider()) {
                    ProgressPercentageCoroutine(this, progressProvider)
                }
                // An 8dp bar along the bottom edge: a live red fill over a translucent white
                // track.
                ProgressBar(
                    progress,
                    { colors.liveRed },
                    { it.whiteMedium30 },
                    Modifier.align(Alignment.BottomCenter).height(8.dp),
                    false,
                    false,
                )
            }

            // The play button appears only for the two legacy player navigation types. It is the
            // only clickable part of the tile, so other entries cannot trigger onClick at all.
            if (entry.navigationModel is PlayerNavigationModelLegacy || entry.navigationModel is WatchFromBeginningOverlayNavigationModelLegacy) {
                Box(
                    modifier = Modifier
                        .padding(LocalNrkDimensions.current.nrkSmall)
                        .size(44.dp)
                        .softShadow(CircleShape)
                        .clip(CircleShape)
                        .selrilixBackground(0.dp) { if (!entry.isPlayable) mediumDark40 else dark }
                        .align(Alignment.BottomStart)
                        .clickable(onClick = onClick)
                ) {
                    PainterIcon(
                        painterResource(if (LocalDarkIcons.current) R.drawable.ic_play_alternate else R.drawable.ic_play),
                        stringResource(R.string.play_button_description),
                        { if (!entry.isPlayable) disabledOnDark else white },
                        Modifier.size(20.dp).align(Alignment.Center),
                    )
                }
            }
        }
        Spacer(Modifier.size(LocalNrkDimensions.current.nrkSmall))
        // The title has no line limit set, so long titles can make this tile taller than its
        // neighbours.
        StyledText(
            entry.title,
            Modifier.padding(horizontal = LocalNrkDimensions.current.nrkSmall),
            { white },
            style = TypographyStyles.cache.current.title3,
        )
        Spacer(Modifier.size(LocalNrkDimensions.current.nrkExtraExtraSmall))
        // A null group title becomes empty text. With minLines and maxLines both set to 2, this
        // block always takes two lines, and longer text is cut off with an ellipsis.
        StyledText(
            entry.transmissionGroupTitle.orEmpty(),
            Modifier.padding(horizontal = LocalNrkDimensions.current.nrkSmall),
            { whiteMedium30 },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = TypographyStyles.cache.current.body,
        )
        // Adds a small margin under the group text, closing the tile.
        Spacer(Modifier.size(LocalNrkDimensions.current.nrkExtraSmall))
    }
}
