package app.home.page

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.keyhole.SectionContent
import app.plug.Navigable
import app.plug.SnowplowPlug
import app.section.CardsSection
import app.section.ContentSection
import app.section.Section.NormalSection.NormalPlug
import app.theme.LocalNrkDimensions
import epg.ContextMenuModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Lists the sections of a page in one lazy column, one item per section ([PageSectionsList]). A long
 * press on a my-content plug opens its context menu, and the login teaser opens the login. The
 * see-all, section, search and cross-domain favourite callbacks are taken for the section kinds that
 * offer them; the section rows of this list do not.
 */
@Composable
fun pageSections(
    sections: ImmutableList<ContentSection>,
    onPlugClick: (Navigable) -> Unit,
    clearFocus: () -> Unit,
    onImpression: (SnowplowPlug) -> Unit,
    onSeeAllClick: (Any?) -> Unit,
    onSectionClick: (Any?) -> Unit,
    openSearch: () -> Unit,
    openContextMenu: (ContextMenuModel) -> Unit,
    onCrossDomainFavorite: (CardsSection.Item.Card) -> Unit,
    onLogin: () -> Unit,
    animationsEnabled: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier,
    listState: LazyListState,
) {
    val hintVisible = remember { mutableStateOf(false) }
    val onLongPress = remember(openContextMenu) { { plug: NormalPlug -> openContextMenu(plug.contextMenuModel) } }
    LazyColumn(modifier = modifier, state = listState, contentPadding = contentPadding) {
        PageSectionsList(
            sections, listState, onPlugClick, onImpression, clearFocus, hintVisible, onSectionClick, animationsEnabled,
            onLongPress, {}, onSeeAllClick, onSeeAllClick, onLogin,
        )(this)
    }
}

/**
 * One section of the page through the section rows of the TV page's list ([SectionContent]): its plugs
 * report clicks to onPageSelect and impressions to onPageOpen, a my-content plug's long press goes to
 * onTitleClick, its retry to onSubtitleClick and the login teaser to onFooterClick.
 */
@Composable
internal fun sectionItem(
    page: ContentSection,
    index: Int,
    listState: LazyListState,
    tipPosition: PromoPosition?,
    onPageSelect: (Navigable) -> Unit,
    onPageOpen: (SnowplowPlug) -> Unit,
    onDismiss: () -> Unit,
    onHintVisibleChange: () -> Unit,
    onHintClosed: () -> Unit,
    onHintAction: (ContentSection) -> Unit,
    compact: Boolean,
    onTitleClick: (NormalPlug) -> Unit,
    onSubtitleClick: () -> Unit,
    onLeadingClick: (ContentSection) -> Unit,
    onTrailingClick: (ContentSection) -> Unit,
    onFooterClick: () -> Unit,
) {
    // My content's "more" link is paged by the page's own view model, which this list is not given.
    SectionContent(page, index, false, onPageSelect, onPageOpen, {}, onSubtitleClick, onTitleClick, onFooterClick, Modifier)
}

/** The gap below a section in the page list. */
@Composable
internal fun sectionSpacing(section: ContentSection): Dp? = LocalNrkDimensions.current.nrkMediumLarge
