package app.pages.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import app.keyhole.LaunchAction
import app.keyhole.SectionVisibilityCoroutine
import app.section.LayoutSection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.keyhole.FavoritesScreen
import app.section.Section.NormalSection.NormalPlug
import epg.ContextMenuModel
import no.renrolor.tv.core.common.NavigationType
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import app.section.HeroSection
import app.section.PlugContainer
import app.ui.compose2.attemptFocus
import app.theme.LocalNrkDimensions
import app.section.EditorialSection
import app.section.PortraitSection
import app.section.SectionPlug
import app.section.Section
import app.section.TopListSection
import app.section.TopSection
import app.section.QuestionnaireSection
import app.common.NavigationModel
import app.di5.PageState
import app.plug.Navigable
import app.pages.FrontPageSecondaryViewModel
import app.plugs.SectionItem
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject
import tv.tabmenu.TabMenuState
import app.overlay.OverlayDismissedCallback

/**
 * Renders a grid page state using SectionItem.
 */
@Composable
fun PagePlugContent(
    content: PageState.GridPageState,
    padding: PaddingValues,
    viewModel: FrontPageSecondaryViewModel,
    onClick: (NavigationModel) -> Unit,
) {
    // As on a sectioned page: once a plug can take focus, focus enters the grid there.
    val firstItem = remember { FocusRequester() }
    val canFocus = content.grid.plugs.any { it is Navigable }
    LaunchedEffect(canFocus) {
        if (canFocus) {
            withFrameNanos { }
            firstItem.attemptFocus("PagePlugContent first item")
        }
    }
    SectionItem(
        section = content.grid,
        topSection = content.topSection,
        paddingValues = padding,
        onClick = remember(viewModel, onClick) {
            { navigable: Navigable ->
                // Remembered on view model and callback so SectionItem gets a stable lambda until
                // either one changes.
                handleDeeplink(navigable, viewModel, onClick)
            }
        },
        onImpression = remember(viewModel) {
            // The bound reference stays the same while the view model does, so items are not
            // recomposed for a new onImpression.
            viewModel::onPlugImpression
        },
        modifier = Modifier.focusRequester(firstItem),
    )
}

/**
 * Renders the sections of a sectioned page state with the TV page's section list
 * ([FavoritesScreen]): focus enters the page at its first tile, and the tab menu shows while the
 * first section is at least half in view. On a sub-page ([compact]) back leaves the page; on a top
 * page it first scrolls to the top and opens the tab menu. A long press on a my-content plug opens
 * its context menu.
 */
@Composable
fun PageSections(
    sections: List<LayoutSection>,
    padding: PaddingValues,
    viewModel: FrontPageSecondaryViewModel,
    onClick: (NavigationModel) -> Unit,
    compact: Boolean,
    contextMenu: MutableState<ContextMenuModel?>,
    modifier: Modifier,
) {
    val onPlugClick = remember(viewModel, onClick) {
        { navigable: Navigable -> handleDeeplink(navigable, viewModel, onClick) }
    }
    val onImpression = remember(viewModel) { viewModel::onPlugImpression }
    // As the TV page's first-item focus: once a tile can take focus, focus enters the page there.
    val firstItem = remember { FocusRequester() }
    val entered = remember { mutableStateOf(false) }
    val canFocus = sections.any { section ->
        section is PlugContainer<*> && section.plugs.any { it is Navigable } || section is HeroSection && section.plug is HeroSection.Plug.Value ||
            section is SectionPlug.Value
    }
    LaunchedEffect(canFocus) {
        if (canFocus && !entered.value) {
            withFrameNanos { }
            firstItem.attemptFocus("PageSections first item")
            entered.value = true
        }
    }
    val listState = rememberLazyListState()
    val tabMenuState = koinInject<TabMenuState>()
    // How much of the first section is in view: 0 once it has scrolled out (or nothing is laid out).
    val firstSectionShown = remember(listState) {
        derivedStateOf {
            val first = listState.layoutInfo.visibleItemsInfo.firstOrNull()
            if (first == null || first.index > 0 || first.size == 0) 0f
            else 1f - listState.firstVisibleItemScrollOffset / first.size.toFloat()
        }
    }
    LaunchedEffect(firstSectionShown.value) { SectionVisibilityCoroutine(tabMenuState, firstSectionShown) }
    // Back on a tab's page takes focus to the tab menu (to the first tile first while the menu is
    // hidden), as the search and channel selector screens do; once the menu has focus, or while an
    // overlay is open over the page, back goes on.
    val onTab = tabMenuState.searchVisible.collectAsState()
    val menuFocused = tabMenuState.overlayDismissedState.collectAsState()
    val overlayShowing = koinInject<OverlayDismissedCallback>().isOverlayShowing.collectAsState()
    val toTabMenu = LaunchAction(rememberCoroutineScope(), tabMenuState, listState, firstItem)
    FavoritesScreen(
        // The TV list draws these kinds of section; the others (the page's header) would stand first
        // in it with no room and no focus.
        sections.filter {
            it is PortraitSection || it is TopListSection || it is HeroSection || it is SectionPlug || it is TopSection || it is EditorialSection ||
                it is Section || it is QuestionnaireSection
        }.toImmutableList(),
        compact,
        onPlugClick,
        onImpression,
        remember(viewModel) { viewModel::loadMoreFavorites },
        remember(viewModel) { viewModel::retryFavorites },
        remember(contextMenu) { { plug: NormalPlug -> contextMenu.value = plug.contextMenuModel } },
        remember(onClick) { { onClick(NavigationModel(NavigationType.LEGACY_LOGIN_SCREEN)) } },
        // The sections start below the tab menu's row, so UP from the first one reaches the menu.
        PaddingValues(top = LocalNrkDimensions.current.topBarHeight, bottom = padding.calculateBottomPadding()),
        contextMenu.value != null,
        modifier.focusRequester(firstItem),
        listState,
    )
    // After the section list's own back handler, so that this one goes first while it is enabled.
    BackHandler(enabled = onTab.value && !menuFocused.value && !overlayShowing.value) { toTabMenu.invoke() }
}
