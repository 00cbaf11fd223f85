/*
 * Draws the user's own content section in one of four forms, picked from the runtime type of the
 * Section: a scrolling row of favorite plugs, an empty-state message, an error message whose
 * action calls the retry callback, or a row of placeholders while loading. The normal and loading
 * rows both go through PlugRow with the same page index, promo key rule, page margin and header.
 * Only the normal row keeps its own list state and moves it back to the start. MyContentHeader is
 * shared by all four branches; it draws the title, plus a tilted avatar image when header focus is
 * off. The caller's callbacks are only bound to each plug here and passed on.
 */
package app.favorites.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.focus.LocalMyContentFocused
import app.focus.OnSectionFocused
import app.header.LocalHeaderFocusEnabled
import app.home.page.PromoPosition
import icons.AppIcons
import app.plugs.LiveUpdaterLocal as LocalPageUiState
import app.plugs.showPlugList as PlugRow
import app.section.Section
import app.section.Section.EmptySection
import app.section.Section.ErrorSection
import app.section.Section.LoadingSection
import app.section.Section.NormalSection
import app.section.Section.NormalSection.NormalPlug
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.LocalSectionPosition
import app.theme.TypographyStyles
import app.ui.compose.LaunchedEffectWithPrevious
import app.ui.focus.focusScrollTarget
import coil.compose.AsyncImage
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Each branch applies the caller's modifier to its outermost content. The empty and error branches
 * also register a focus scroll target for pageIndex, which is active only on TV.
 */
@Composable
internal fun MyContentSection(
    section: Section,
    pageIndex: Int,
    promoPosition: PromoPosition?,
    onClick: (NormalPlug) -> Unit,
    onLongClick: (NormalPlug) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (NormalPlug) -> Unit,
    loadMoreFavorites: (SimpleLinkDto) -> Unit,
    retryFavorites: () -> Unit,
    modifier: Modifier = Modifier
) {
    // sectionId may be null. It is used only to build promoKey, which then stays null.
    val sectionId = section.sectionId
    // isTv controls the focus reporting and the focus scroll targets below. The heart icon uses a
    // separate tablet check.
    val isTv = LocalDeviceType.current == DeviceType.TV
    Box {
        when (section) {
            is NormalSection -> {
                val listState = rememberLazyListState()
                // Recomputed only when the plugs list changes, and null when the list is empty.
                val firstPlugId = remember(section.plugs) { section.plugs.firstOrNull()?.plugId }
                // Scrolls back to the start when another plug becomes the first one
                LaunchedEffectWithPrevious(null, firstPlugId) { lastFirstPlugId ->
                    val previous = lastFirstPlugId.value
                    // The stored id is replaced before the check, so the next run compares against
                    // this one. Example: the first run has previous null and does not scroll. A
                    // change from A to B scrolls to item 0. A change from B to null, after the
                    // list empties, leaves the position alone.
                    lastFirstPlugId.value = firstPlugId
                    if (previous != null && previous != firstPlugId && firstPlugId != null) {
                        listState.scrollToItem(0)
                    }
                }
                if (isTv) {
                    // Set to true whenever this section reports focus. Nothing in this code sets
                    // it back to false.
                    val contentFocused = LocalMyContentFocused.current
                    OnSectionFocused(section) {
                        contentFocused.value = true
                    }
                }
                // Both the id and the position must be non-null. For example, id "fav" with
                // position P gives the pair ("fav", P); if either is missing, the row gets no
                // promo key.
                val promoKey = if (sectionId != null && promoPosition != null) sectionId to promoPosition else null
                // Each plug is cast to NormalPlug in the content lambda. hasLoadMore is read from
                // the first plug's nextLink, not from the plug being drawn, so every item gets the
                // same flag. Any nextLink other than SimpleLinkDto.EMPTY counts as having more to
                // load.
                PlugRow(
                    section.plugs,
                    LocalPageUiState.current.myContent,
                    pageIndex,
                    promoKey,
                    onExplanationClose,
                    modifier.testTag("MyContentNormal"),
                    LocalNrkDimensions.current.defaultPageMargin,
                    lazyListState = listState,
                    headerContent = {
                        MyContentHeader(
                            section,
                            Modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
                        )
                    },
                    content = { plug ->
                        val hasLoadMore = section.plugs.firstOrNull()?.nextLink != SimpleLinkDto.EMPTY
                        FavoritePlug(
                            plug as NormalPlug,
                            hasLoadMore,
                            loadMoreFavorites,
                            { onImpression(plug) },
                            { onClick(plug) },
                            { onLongClick(plug) },
                            Modifier
                        )
                    }
                )
            }
            is EmptySection -> {
                // The empty state shows the heart icon only on tablets. It passes null where the
                // error branch passes retryFavorites. mergeDescendants makes the header and text
                // one accessibility node.
                MyContentMessage(
                    { MyContentHeader(section) },
                    {
                        // The test tag lets UI tests find the empty-state text.
                        Text(
                            text = section.informationMessage,
                            modifier = Modifier
                                .padding(horizontal = LocalNrkDimensions.current.nrkMedium)
                                .testTag("MyContentEmptyText"),
                            textAlign = TextAlign.Center,
                            style = TypographyStyles.cache.current.body
                        )
                    },
                    if (LocalDeviceType.current == DeviceType.TABLET) AppIcons.Heart else null,
                    section.actionLabel,
                    null,
                    modifier
                        .semantics(mergeDescendants = true) {}
                        .padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
                        .focusScrollTarget(isTv) { pageIndex }
                )
            }
            is ErrorSection -> {
                // Mirrors the empty state, but the warning icon is always shown and the action
                // label calls retryFavorites.
                MyContentMessage(
                    { MyContentHeader(section) },
                    {
                        Text(
                            text = section.informationMessage,
                            modifier = Modifier.padding(horizontal = LocalNrkDimensions.current.nrkMedium),
                            textAlign = TextAlign.Center,
                            style = TypographyStyles.cache.current.body
                        )
                    },
                    AppIcons.Warning,
                    section.actionLabel,
                    retryFavorites,
                    modifier
                        .semantics(mergeDescendants = true) {}
                        .padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
                        .focusScrollTarget(isTv) { pageIndex }
                )
            }
            is LoadingSection -> {
                // Uses the same promo key rule as the normal branch. No list state is passed, so
                // the row does not share the scroll reset above. Every item is a
                // FavoritePlugPlaceholder, whatever the plug holds. The section title becomes the
                // content description only when it is non-null.
                val promoKey = if (sectionId != null && promoPosition != null) sectionId to promoPosition else null
                PlugRow(
                    section.plugs,
                    LocalPageUiState.current.myContent,
                    pageIndex,
                    promoKey,
                    onExplanationClose,
                    modifier.semantics { section.title?.let { contentDescription = it } },
                    LocalNrkDimensions.current.defaultPageMargin,
                    headerContent = {
                        MyContentHeader(
                            section,
                            Modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
                        )
                    },
                    content = { FavoritePlugPlaceholder() }
                )
            }
        }
    }
}

/**
 * Draws nothing when the title is null or empty, or when hideTitle is true. In those cases the
 * section has no header row and no bottom padding.
 */
@Composable
internal fun MyContentHeader(
    section: Section,
    modifier: Modifier = Modifier
) {
    val title = section.title
    if (!title.isNullOrEmpty() && !section.hideTitle) {
        // This one flag controls two things: whether the title is a focus scroll target, and
        // whether the avatar image is hidden.
        val headerFocusEnabled = LocalHeaderFocusEnabled.current
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = LocalNrkDimensions.current.nrkMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The scroll index comes from LocalSectionPosition, not from the pageIndex that
            // MyContentSection uses.
            val sectionPosition = LocalSectionPosition.current
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .focusScrollTarget(headerFocusEnabled) { sectionPosition.index }
                    .testTag("MyContentTitle"),
                style = TypographyStyles.cache.current.title3
            )
            val imageUrl = section.titleAvatar?.url
            // The title image is only shown when the header is not focusable
            if (imageUrl != null && !headerFocusEnabled) {
                Spacer(Modifier.width(LocalNrkDimensions.current.nrkSmall))
                // The image is loaded asynchronously from the avatar url at a fixed 37dp size with
                // a 12.5 degree tilt. Its null content description gives screen readers no label
                // for it.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(37.dp)
                        .rotate(12.5f)
                        .testTag("MyContentTitleImage")
                )
            }
        }
    }
}
