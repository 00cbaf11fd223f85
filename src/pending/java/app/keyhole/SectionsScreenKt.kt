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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import app.favorites.FavoritesState
import app.favorites.ui.FavoritesSectionRow
import app.hero.LoginTeaser
import app.hero.MultiHero
import app.compose.wrappers2.MultiHeroState
import app.overlay.OverlayDismissedCallback
import app.plug.ui.BannerSectionRow
import app.plug.ui.ButtonSectionRow
import app.plug.ui.CategorySectionRow
import app.plug.ui.CollectionSectionRow
import app.plug.ui.CompactSectionRow
import app.plug.ui.EpisodeSectionRow
import app.plug.ui.LogoSectionRow
import app.plug.ui.PosterSectionRow
import app.plug.ui.SectionHeader
import app.plug.ui.SpotlightSectionRow
import app.plug.ui.SquareSectionRow
import app.plug.ui.ThumbnailSectionRow
import app.plug.ui.TopListSectionRow
import app.plug.ui.WideSectionRow
import app.section.BannerSection
import app.section.ButtonSection
import app.section.CategorySection
import app.section.CollectionSection
import app.section.CompactSection
import app.section.ContentSection
import app.section.EpisodeSection
import app.section.FavoritesSection
import app.section.HeaderSection
import app.section.LoginTeaserSection
import app.section.LogoSection
import app.section.MultiHeroSection
import app.section.PosterSection
import app.section.SectionBase
import app.section.SectionItem
import app.section.SectionPlug
import app.section.SideKickSection
import app.section.SpotlightSection
import app.section.SquareSection
import app.section.ThumbnailSection
import app.section.TopListSection
import app.section.WideSection
import app.plug.ui.SideKickLayout
import tv.tabmenu.TabMenuState
import app.theme.LocalNrkDimensions
import app.theme.dpToPx
import app.ui.compose.bringIntoViewOffset
import app.ui.focus.FocusRestorer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.compose.modifiers.ignoreChildrenBringIntoView
import org.koin.compose.koinInject

@Composable
fun FavoritesScreen(
    sections: ImmutableList<SectionItem>,
    isLoading: Boolean,
    onPlugClick: (SectionPlug) -> Unit,
    onImpression: (ContentSection) -> Unit,
    loadMoreFavorites: (ContentSection) -> Unit,
    retryFavorites: () -> Unit,
    onLongClickFavorites: (ContentSection) -> Unit,
    onLoginTeaserClick: () -> Unit,
    favoritesState: FavoritesState,
    isLoggedIn: Boolean,
    modifier: Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    val menuState: TabMenuState = koinInject()
    val menuExpanded by menuState.menuExpanded.collectAsState()
    val overlayDismissedCallback: OverlayDismissedCallback = koinInject()
    val overlayIsShowing by overlayDismissedCallback.isOverlayShowing.collectAsState()

    // Derived so the scroll flag only changes when index 0 leaves or re-enters the viewport, not
    // on every scroll pixel.
    val isScrolled = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    val focusRequester = remember { FocusRequester() }

    val headerHeightPx = dpToPx(LocalNrkDimensions.current.nrkLarge)

    val scope = rememberCoroutineScope()

    // Back is handled here only while the menu is collapsed, content has loaded and no overlay is
    // showing; otherwise back falls through to the menu or the overlay.
    val menuFocus: Boolean = !menuExpanded && !isLoading && !overlayIsShowing

    BackHandler(menuFocus) {
        // Scroll and focus run in a coroutine because scrollToItem suspends; the menu is expanded
        // right away without waiting for the scroll.
        scope.launch {
            listState.scrollToItem(0)
            focusRequester.requestFocus()
        }
        menuState.setMenuExpanded(true)
    }

    if (!isLoading) {
        // While the first item is visible, alpha follows its scroll offset over one large gap;
        // e.g. with a 48 px gap, an offset of 24 px gives 0.5, 96 px is held at 1. Past the first
        // item it is always 1.
        val alpha = remember {
            derivedStateOf {
                if (isScrolled.value) {
                    1f
                } else {
                    (listState.firstVisibleItemScrollOffset / headerHeightPx).coerceIn(0f, 1f)
                }
            }
        }

        // Keyed on the overlay flag too, so the alpha is pushed again when an overlay closes even
        // if scrolling left it unchanged.
        LaunchedEffect(alpha.value, overlayIsShowing) {
            menuState.setBackgroundAlpha(alpha.value)
        }
    }

    // With no sections nothing is shown, so the focus target below is never built and the back
    // handler's focus request has no list to land on.
    if (sections.isNotEmpty()) {
        // Start at the second item when the list opens with a header or an empty top list.
        val initialFocus = remember {
            val firstSection = sections.first()
            if (firstSection is HeaderSection ||
                (firstSection is TopListSection && firstSection.items.isEmpty() &&
                    firstSection.subtitle == null && firstSection.title == null)
            ) {
                // Focus targets are (row, column) pairs; row 1 skips the header or the empty top
                // list, which has nothing to focus.
                Pair(1, 0)
            } else {
                Pair(0, 0)
            }
        }

        FocusRestorer(initialFocus) {
            LazyColumn(
                modifier = modifier.focusRequester(focusRequester),
                state = listState,
            ) {
                itemsIndexed(sections) { index, item ->
                    if (item is SectionBase) {
                        // The row index is passed down so each row can report its position and
                        // place its own focus.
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
                            Modifier,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SectionContent(
    section: SectionBase,
    index: Int,
    isLoggedIn: Boolean,
    onPlugClick: (SectionPlug) -> Unit,
    onImpression: (ContentSection) -> Unit,
    loadMoreFavorites: (ContentSection) -> Unit,
    retryFavorites: () -> Unit,
    onLongClickFavorites: (ContentSection) -> Unit,
    onLoginTeaserClick: () -> Unit,
    modifier: Modifier,
) {
    val largeGap = LocalNrkDimensions.current.nrkLarge
    when (section) {
        is PosterSection -> {
            PosterSectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
        is EpisodeSection -> {
            EpisodeSectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
        is ThumbnailSection -> {
            ThumbnailSectionRow(section, null, index, onPlugClick, {}, onImpression, modifier)
        }
        is WideSection -> {
            WideSectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
        is SquareSection -> {
            SquareSectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
        is CompactSection -> {
            // Bring-into-view requests from the compact row's children are ignored, so moving
            // focus inside it does not scroll the outer list.
            CompactSectionRow(
                section, index, null, onPlugClick, {}, onImpression,
                modifier.ignoreChildrenBringIntoView(),
            )
        }
        is LogoSection -> {
            LogoSectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
        is SideKickSection -> {
            // The side kick layout gets a second, plain Modifier next to the padded one.
            SideKickLayout(
                section, index, isLoggedIn, onPlugClick, {}, {}, onImpression,
                modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin),
                Modifier,
            )
        }
        is ButtonSection -> {
            ButtonSectionRow(
                section, index, isLoggedIn, null, onPlugClick, {}, {}, onImpression, false,
                modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            )
        }
        is SpotlightSection -> {
            SpotlightSectionRow(
                section, index, null, false, onPlugClick, {}, onImpression,
                modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            )
        }
        is BannerSection -> {
            // When the banner is the first row, bringing it into view keeps one large gap above
            // it.
            BannerSectionRow(
                section, index, null, onPlugClick, {},
                modifier
                    .padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
                    .bringIntoViewOffset(index == 0) { largeGap },
            )
        }
        is FavoritesSection -> {
            FavoritesSectionRow(
                section, index, null, onPlugClick, onLongClickFavorites, {}, onImpression,
                loadMoreFavorites, retryFavorites, modifier,
            )
        }
        is MultiHeroSection -> {
            // Remembered per item slot, so the hero keeps its state while it stays in the list;
            // its top offset sets how far bringing it into view scrolls.
            val heroState = remember { MultiHeroState() }
            MultiHero(
                section, index, heroState, false, onPlugClick, {}, {}, onImpression,
                modifier
                    .bringIntoViewOffset(false) { heroState.topOffset }
                    .testTag("multi-hero"),
            )
        }
        is LoginTeaserSection -> {
            LoginTeaser(
                index,
                onLoginTeaserClick,
                section.title,
                modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            )
        }
        is CategorySection -> {
            CategorySectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
        is TopListSection -> {
            val horizontalPadding = LocalNrkDimensions.current.defaultPageMargin
            // Each top list row keeps its own focus requester, separate from the one on the outer
            // list.
            val focusRequester = remember { FocusRequester() }
            TopListSectionRow(section, index, onPlugClick, horizontalPadding, focusRequester, modifier)
        }
        is HeaderSection -> {
            // The header ignores the incoming modifier and builds its own padding on both axes.
            SectionHeader(
                section,
                Modifier.padding(
                    horizontal = LocalNrkDimensions.current.defaultPageMargin,
                    vertical = LocalNrkDimensions.current.verticalPadding,
                ),
            )
        }
        is CollectionSection -> {
            CollectionSectionRow(section, index, null, onPlugClick, {}, onImpression, modifier)
        }
    }
}
