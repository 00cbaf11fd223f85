/*
 * Lays out a horizontal row of plugs with an optional header and an optional tip bubble.
 * showSection goes through showLabeledPlug, which turns the section's title into a header and its
 * id plus a position into the bubble text. showPlugList passes the caller's header and a
 * ready-made text–position pair. Both paths end in showPlugLayout, which stacks bubble, header,
 * DistributedRow and bubble in a Column. showSection and showPlugList build both the row keys and
 * the logging ids from plugId by index.
 */
package app.plugs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.home.page.PromoPosition
import app.home.page.TipBubble
import ui.model.PageSpacing
import app.plug.PlugIdentity
import app.section.PlugContainer
import app.section.SectionBase
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.ui.compose.DistributedRow
import app.ui.focus.onTvFocusChange
import kotlinx.collections.immutable.ImmutableList

/**
 * The section must also be a SectionBase, because its sectionId becomes the bubble text and the
 * cast throws otherwise. maxWidth defaults to the page margin and ends up as the horizontal
 * padding of the row and bubbles.
 */
@Composable
fun <T : PlugIdentity> showSection(
    section: PlugContainer<T>,
    visiblePlugs: PageSpacing.VisiblePlugs,
    promoPosition: PromoPosition?,
    delayMillis: Int,
    onExplanationClose: () -> Unit,
    modifier: Modifier,
    maxWidth: Dp = LocalNrkDimensions.current.defaultPageMargin,
    maxHeight: Dp = LocalNrkDimensions.current.frontPage.plugSpacing,
    alignment: Alignment.Horizontal = Alignment.Start,
    lazyListState: LazyListState = rememberLazyListState(),
    content: @Composable (T) -> Unit,
) {
    // The key, logging and content lambdas all capture this one list, so a given index maps to the
    // same plug in all three.
    val plugs = section.plugs
    showLabeledPlug(
        plugCount = plugs.size,
        title = section.title,
        subtitle = (section as SectionBase).sectionId,
        visiblePlugs = visiblePlugs,
        promoPosition = promoPosition,
        onExplanationClose = onExplanationClose,
        modifier = modifier,
        maxWidth = maxWidth,
        maxHeight = maxHeight,
        contentAlignment = alignment,
        delayMillis = delayMillis,
        plugKey = { index: Int -> plugs[index].plugId },
        plugIdentifierForLogging = { index: Int -> plugs[index].plugId },
        lazyListState = lazyListState,
    ) { index: Int ->
        content(plugs[index])
    }
}

/**
 * Here content receives getOrNull(index), so an index past the end gives null rather than
 * throwing, while the key lambdas still index directly.
 */
@Composable
fun showPlugList(
    plugs: ImmutableList<PlugIdentity>,
    visiblePlugs: PageSpacing.VisiblePlugs,
    delayMillis: Int,
    labelSubtitle: Pair<String, PromoPosition>?,
    onExplanationClose: () -> Unit,
    modifier: Modifier,
    maxWidth: Dp,
    maxHeight: Dp = LocalNrkDimensions.current.frontPage.plugSpacing,
    alignment: Alignment.Horizontal = Alignment.Start,
    lazyListState: LazyListState = rememberLazyListState(),
    headerContent: @Composable () -> Unit,
    content: @Composable (PlugIdentity?) -> Unit,
) {
    showPlugLayout(
        plugCount = plugs.size,
        visiblePlugs = visiblePlugs,
        labelSubtitle = labelSubtitle,
        onExplanationClose = onExplanationClose,
        modifier = modifier,
        maxWidth = maxWidth,
        maxHeight = maxHeight,
        contentAlignment = alignment,
        plugKey = { index: Int -> plugs[index].plugId },
        plugIdentifierForLogging = { index: Int -> plugs[index].plugId },
        delayMillis = delayMillis,
        lazyListState = lazyListState,
        headerContent = headerContent,
    ) { index: Int ->
        content(plugs.getOrNull(index))
    }
}

@Composable
fun showPlugLayout(
    plugCount: Int,
    visiblePlugs: PageSpacing.VisiblePlugs,
    labelSubtitle: Pair<String, PromoPosition>?,
    onExplanationClose: () -> Unit,
    modifier: Modifier,
    maxWidth: Dp,
    maxHeight: Dp,
    contentAlignment: Alignment.Horizontal,
    plugKey: (Int) -> Any,
    plugIdentifierForLogging: (Int) -> String,
    delayMillis: Int,
    lazyListState: LazyListState,
    headerContent: @Composable () -> Unit,
    itemContent: @Composable (Int) -> Unit,
) {
    val isTv = LocalDeviceType.current == DeviceType.TV

    // Marking the Column as a traversal group makes accessibility services visit bubble, header
    // and plugs together before moving on.
    Column(
        modifier = modifier.semantics { isTraversalGroup = true },
    ) {
        // A bubble pointing down sits above the row, one pointing up sits below it
        if (labelSubtitle != null && labelSubtitle.second == PromoPosition.Bottom) {
            // This bubble comes before the header too, and its bottom padding keeps it apart from
            // what follows.
            TipBubble(
                labelSubtitle.first,
                labelSubtitle.second,
                onExplanationClose,
                Modifier
                    .padding(horizontal = maxWidth)
                    .padding(bottom = LocalNrkDimensions.current.nrkMedium),
            )
        }
        headerContent()
        // The item lambda drops DistributedRow's second argument and forwards only the index. The
        // horizontal PaddingValues insets the first and last plugs by maxWidth, while the row
        // itself fills the width.
        DistributedRow(
            plugCount,
            { index: Int, _ -> itemContent(index) },
            plugKey,
            plugIdentifierForLogging,
            visiblePlugs,
            PaddingValues(horizontal = maxWidth),
            maxHeight,
            delayMillis,
            Modifier.onTvFocusChange(isTv) { }.fillMaxWidth(),
            contentAlignment,
            state = lazyListState,
        )
        // When labelSubtitle is null, neither this branch nor the one above runs, so no bubble is
        // drawn.
        if (labelSubtitle != null && labelSubtitle.second == PromoPosition.Top) {
            TipBubble(
                labelSubtitle.first,
                labelSubtitle.second,
                onExplanationClose,
                Modifier
                    .padding(horizontal = maxWidth)
                    .padding(top = LocalNrkDimensions.current.nrkMedium),
            )
        }
    }
}

/**
 * Wraps showPlugLayout with a SectionTitleContent header built from title.
 */
@Composable
fun showLabeledPlug(
    plugCount: Int,
    title: String?,
    subtitle: String?,
    visiblePlugs: PageSpacing.VisiblePlugs,
    promoPosition: PromoPosition?,
    onExplanationClose: () -> Unit,
    modifier: Modifier,
    maxWidth: Dp,
    maxHeight: Dp,
    contentAlignment: Alignment.Horizontal,
    delayMillis: Int,
    plugKey: (Int) -> Any,
    plugIdentifierForLogging: (Int) -> String,
    lazyListState: LazyListState,
    itemContent: @Composable (Int) -> Unit,
) {
    // A bubble needs both parts: subtitle "News" with promoPosition Top gives Pair("News", Top),
    // but if either is null, labelSubtitle is null and no bubble is drawn.
    val labelSubtitle = if (subtitle != null && promoPosition != null) Pair(subtitle, promoPosition) else null
    showPlugLayout(
        plugCount = plugCount,
        visiblePlugs = visiblePlugs,
        labelSubtitle = labelSubtitle,
        onExplanationClose = onExplanationClose,
        modifier = modifier,
        maxWidth = maxWidth,
        maxHeight = maxHeight,
        contentAlignment = contentAlignment,
        plugKey = plugKey,
        plugIdentifierForLogging = plugIdentifierForLogging,
        delayMillis = delayMillis,
        lazyListState = lazyListState,
        headerContent = { SectionTitleContent(title) },
        itemContent = itemContent,
    )
}
