/*
 * Renders a page of layout sections as a lazy vertical list and picks a row composable for each
 * section by its type. FavoritesScreen reads the tab menu and overlay state from injected objects.
 * As the list scrolls past the header height, it fades the menu background in. On back it returns
 * to the top, focuses the list and expands the menu. Each SectionBase item gets its index as
 * LocalSectionPosition and a shared focused-section holder that it updates on focus.
 * SectionContent then sends it to the matching row with the callbacks passed through unchanged.
 */
package app.keyhole

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.PaddingValues as FavoritesState
import app.overlay.OverlayDismissedCallback
import app.favorites.ui.MyContentSection as FavoritesSectionRow
import app.section.Section as FavoritesSection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.focus.onFocusChanged
import app.focus.LocalFocusedSection
import app.theme.LocalSectionPosition
import app.theme.SectionPosition
import app.plug.ui.CategoryOverview as BannerSectionRow
import app.plug.ui.renderPlugSection as CollectionSectionRow
import app.plug.ui.ExplanationSection as CompactSectionRow
import app.plug.ui.PlugRow as PosterSectionRow
import app.eldavik.showCard as SpotlightSectionRow
import app.plug.ui.SectionContent as TopListSectionRow
import app.section.SectionPlug as BannerSection
import app.section.EditorialSection as CollectionSection
import app.section.TopListSection as CompactSection
import app.plug.SnowplowPlug
import app.section.TopLogoSection as HeaderSection
import app.section.PortraitSection as PosterSection
import app.section.SectionBase
import app.section.LayoutSection as SectionItem
import app.plug.Navigable as SectionPlug
import app.section.HeroSection as SpotlightSection
import app.section.TopSection as TopListSection
import tv.tabmenu.TabMenuState
import app.theme.LocalNrkDimensions
import app.theme.dpToPx
import app.ui.compose.bringIntoViewOffset
import app.ui.compose.InitialFocusContainer as FocusRestorer
import app.section.Section.NormalSection.NormalPlug
import no.renrolor.tv.core.common.SimpleLinkDto
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.compose.modifiers.ignoreChildrenBringIntoView
import org.koin.compose.koinInject
import app.section.QuestionnaireSection
import questionnaire.ui.QuestionnaireItem

/**
 * The caller may hoist listState; the back handler scrolls it and the background alpha is derived
 * from it.
 */
@Composable
fun FavoritesScreen(
    sections: ImmutableList<SectionItem>,
    isLoading: Boolean,
    onPlugClick: (SectionPlug) -> Unit,
    onImpression: (SnowplowPlug) -> Unit,
    loadMoreFavorites: (SimpleLinkDto) -> Unit,
    retryFavorites: () -> Unit,
    onLongClickFavorites: (NormalPlug) -> Unit,
    onLoginTeaserClick: () -> Unit,
    favoritesState: FavoritesState,
    isLoggedIn: Boolean,
    modifier: Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    // menuState is resolved with koinInject, and this screen both reads menuExpanded and writes
    // expansion and background alpha back to it.
    val menuState: TabMenuState = koinInject()
    val menuExpanded by menuState.menuExpanded.collectAsState()
    val overlayDismissedCallback: OverlayDismissedCallback = koinInject()
    val overlayIsShowing by overlayDismissedCallback.isOverlayShowing.collectAsState()

    // derivedStateOf makes readers react only when the first visible index crosses zero, not on
    // every scroll pixel.
    val isScrolled = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    val focusRequester = remember { FocusRequester() }
    // Holds the index of the section that last held focus, or null until any section is focused;
    // every item shares it through LocalFocusedSection.
    val focusedSection = remember { mutableStateOf<Int?>(null) }

    // Header height in pixels; the alpha below uses it as the divisor.
    val headerHeightPx = dpToPx(LocalNrkDimensions.current.nrkLarge)

    val scope = rememberCoroutineScope()

    // The back handler is enabled only while the menu is collapsed, nothing is loading and no
    // overlay shows. Otherwise BackHandler is disabled and back goes to other handlers.
    val menuFocus: Boolean = !menuExpanded && !isLoading && !overlayIsShowing

    BackHandler(menuFocus) {
        // scrollToItem suspends, so it runs in a coroutine, and focus is requested only after the
        // scroll finishes. The menu expansion on the next line happens at once, without waiting
        // for either.
        scope.launch {
            listState.scrollToItem(0)
            focusRequester.requestFocus()
        }
        menuState.setMenuExpanded(true)
    }

    // While loading, no alpha is pushed, so the menu keeps its last background alpha.
    if (!isLoading) {
        // For example, with a 120 px header at item 0, an offset of 60 px gives 0.5 and 240 px
        // clamps to 1. Any first visible index of 1 or more gives 1.
        val alpha = remember {
            derivedStateOf {
                if (isScrolled.value) {
                    1f
                } else {
                    (listState.firstVisibleItemScrollOffset / headerHeightPx).coerceIn(0f, 1f)
                }
            }
        }

        // Keyed on overlayIsShowing as well, so the same alpha is applied again whenever the
        // overlay appears or goes away.
        LaunchedEffect(alpha.value, overlayIsShowing) {
            menuState.setBackgroundAlpha(alpha.value)
        }
    }

    // With no sections, no list is composed at all.
    if (sections.isNotEmpty()) {
        // Start at the second item when the list opens with a header or an empty top list.
        val initialFocus = remember {
            val firstSection = sections.first()
            if (firstSection is HeaderSection ||
                (firstSection is TopListSection && firstSection.buttons.isEmpty() &&
                    firstSection.image == null && firstSection.title == null)
            ) {
                Pair(1, 0)
            } else {
                Pair(0, 0)
            }
        }

        // Receives the pair chosen above as its initial focus.
        FocusRestorer(initialFocus) {
            // The shared focusRequester is attached here so the back handler can move focus into
            // the list.
            LazyColumn(
                modifier = modifier.focusRequester(focusRequester),
                state = listState,
                contentPadding = favoritesState,
            ) {
                itemsIndexed(sections) { index, item ->
                    if (item is SectionBase) {
                        CompositionLocalProvider(LocalSectionPosition provides SectionPosition(index), LocalFocusedSection provides focusedSection) {
                        // hasFocus is true when any descendant holds focus, so focusing a plug
                        // inside a row marks that row's index.
                        SectionContent(
                            item,
                            index,
                            isLoggedIn,
                            onPlugClick,
                            onImpression,
                            loadMoreFavorites,
                            retryFavorites,
                            onLongClickFavorites,
                            onLoginTeaserClick,
                            Modifier.onFocusChanged { if (it.hasFocus) focusedSection.value = index },
                        )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The first matching branch wins, and a section matching no branch renders nothing. Several calls
 * fill parameter slots with null or no-op lambdas.
 */
@Composable
fun SectionContent(
    section: SectionBase,
    index: Int,
    isLoggedIn: Boolean,
    onPlugClick: (SectionPlug) -> Unit,
    onImpression: (SnowplowPlug) -> Unit,
    loadMoreFavorites: (SimpleLinkDto) -> Unit,
    retryFavorites: () -> Unit,
    onLongClickFavorites: (NormalPlug) -> Unit,
    onLoginTeaserClick: () -> Unit,
    modifier: Modifier,
) {
    // Read once in composition so the offset lambda below returns a plain captured value.
    val largeGap = LocalNrkDimensions.current.nrkLarge
    when (section) {
        is PosterSection -> {
            PosterSectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
        is CompactSection -> {
            // Of all the rows, only the compact row gets ignoreChildrenBringIntoView.
            CompactSectionRow(
                section, index, null, onPlugClick, {}, onImpression,
                modifier.ignoreChildrenBringIntoView(),
            )
        }
        is SpotlightSection -> {
            // This call takes false where others take null, two no-op lambdas and a separate bare
            // Modifier.
            SpotlightSectionRow(
                section, index, false, onPlugClick, {}, {}, onImpression,
                modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin),
                Modifier,
            )
        }
        is BannerSection -> {
            // The bring-into-view offset is turned on only when the banner is the first list item,
            // and then it returns largeGap.
            BannerSectionRow(
                section, index, null, onPlugClick, {},
                modifier
                    .padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
                    .bringIntoViewOffset(index == 0) { largeGap },
            )
        }
        is TopListSection -> {
            val horizontalPadding = LocalNrkDimensions.current.defaultPageMargin
            // Each top-list item keeps its own requester, which lives as long as this branch stays
            // composed.
            val focusRequester = remember { FocusRequester() }
            TopListSectionRow(section, index, onPlugClick, horizontalPadding, focusRequester, modifier)
        }
        is CollectionSection -> {
            CollectionSectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
        is FavoritesSection -> {
            // Only the favorites row receives the long-click, load-more and retry callbacks.
            FavoritesSectionRow(
                section, index, null, onPlugClick, onLongClickFavorites, {}, onImpression,
                loadMoreFavorites, retryFavorites, modifier,
            )
        }
        // The page's questionnaire (SPORT_FEEDBACK): its texts, and its button that opens its dialog.
        is QuestionnaireSection -> QuestionnaireItem(section.plug.questionnaireItem, modifier)
    }
}
