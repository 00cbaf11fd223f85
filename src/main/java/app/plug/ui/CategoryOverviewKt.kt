/*
 * Lays out a category section: an optional explanation bubble, a title, two main category cards
 * side by side, and the remaining categories below them. The remaining categories form a wrapping
 * flow on phones and tablets and a four-column grid on TV. CategoryOverview reads each piece from
 * a CategoryPlug and treats the Loading case as nulls, so MainCategoryCard, CategoryFlow and
 * CategoryGrid each draw placeholder content. On TV every focus target uses the single row value
 * passed in: the main cards take indices 0 and 1, and grid buttons count on from 2. Clicks are
 * ignored while the placeholder composition local is set.
 */
package app.plug.ui

import app.theme.TypographyStyles
import app.theme.LocalShapes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.category.CategoryButton
import app.category.CategoryImage
import app.placeholder.LocalShowPlaceholder as LocalIsPlaceholder
import app.placeholder.placeholder
import app.home.page.TipBubble as Explanation
import app.home.page.PromoPosition
import modifiers.conditional
import modifiers.ifNotNull
import app.section.SectionPlug as CategoryPlug
import app.theme.DeviceType
import app.theme.ColorSchemeLocal.LocalColors
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.Easings.easeDefault as StandardEasing
import app.compose3.ClickableCard
import app.plug.Navigable
import kotlinx.collections.immutable.ImmutableCollection
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex

val widths: List<Dp> = listOf(60.dp, 100.dp, 80.dp, 60.dp, 65.dp, 80.dp, 100.dp, 60.dp, 85.dp, 60.dp)

/**
 * Draws the TV category grid, four buttons per row. A null collection is drawn as a placeholder
 * grid instead of nothing.
 */
@Composable
fun CategoryGrid(
    categories: ImmutableCollection<CategoryPlug.CategoryPlug>?,
    row: Int,
    verticalSpacing: Dp,
    horizontalSpacing: Dp,
    onClick: (CategoryPlug.CategoryPlug) -> Unit,
    shape: Shape,
) {
    val isPlaceholder = LocalIsPlaceholder.current
    // Chunking is redone only when categories changes. For example, 10 categories give rows of 4,
    // 4 and 2.
    val rows = remember(categories) { categories?.chunked(4) }
    Column(verticalArrangement = Arrangement.spacedBy(verticalSpacing)) {
        if (rows != null) {
            // The focus index runs on across rows. rowIndex 1 with columnIndex 2 gives 1 * 4 + 2 +
            // 2 = 8.
            rows.forEachIndexed { rowIndex, rowCategories ->
                Row(horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)) {
                    rowCategories.forEachIndexed { columnIndex, category ->
                        CategoryButton(
                            category.text,
                            category.specialCase,
                            { if (!isPlaceholder) onClick(category) },
                            {},
                            // Focus columns 0 and 1 belong to the two main categories
                            Modifier.weight(1f).focusContentIndex(row to rowIndex * 4 + columnIndex + 2),
                            shape,
                            isPlaceholder,
                        )
                    }
                    // Fill the remaining columns so a partial row keeps the grid alignment
                    repeat(4 - rowCategories.size) {
                        // In the 10-category example, the last row holds 2 buttons, so two spacers
                        // take the two empty weights and those buttons stay the width of the ones
                        // above.
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        } else {
            // With no categories, a fixed 3 by 4 grid of blank placeholder buttons is drawn. It
            // uses focus indices 2 through 13, the same ones three full rows of real data would
            // get.
            repeat(3) { rowIndex ->
                Row {
                    repeat(4) { columnIndex ->
                        CategoryButton(
                            "",
                            null,
                            {},
                            {},
                            Modifier.weight(1f).focusContentIndex(row to rowIndex * 4 + columnIndex + 2),
                            shape,
                            true,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps category buttons onto as many lines as needed, with nrkSmall gaps in both directions.
 * Unlike CategoryGrid, it sets no focus indices and draws nothing when categories is null.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategoryFlow(
    categories: ImmutableCollection<CategoryPlug.CategoryPlug>?,
    onClick: (CategoryPlug.CategoryPlug) -> Unit,
    shape: Shape,
    modifier: Modifier = Modifier,
) {
    val isPlaceholder = LocalIsPlaceholder.current
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
        verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkSmall),
    ) {
        categories?.forEach { category ->
            CategoryButton(
                category.text,
                category.specialCase,
                { if (!isPlaceholder) onClick(category) },
                {},
                Modifier,
                shape,
                isPlaceholder,
            )
        }
    }
}

/**
 * Builds the whole section from one plug. It is the only place in the file that chooses between
 * the flow and grid layouts by device type.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CategoryOverview(
    plug: CategoryPlug,
    row: Int,
    explanationPosition: PromoPosition?,
    onClick: (Navigable) -> Unit,
    onExplanationClose: () -> Unit,
    modifier: Modifier,
) {
    val cardShape = LocalShapes.current.medium
    // The same spacing is used for the gap between the two main cards and for the horizontal gap
    // in the TV grid, so both line up.
    val categorySpacing = when (LocalDeviceType.current) {
        DeviceType.MOBILE, DeviceType.TABLET -> LocalNrkDimensions.current.nrkSmall
        DeviceType.TV -> LocalNrkDimensions.current.gridSpacing
    }
    val largeSpacing = LocalNrkDimensions.current.nrkLarge
    val isTv = LocalDeviceType.current == DeviceType.TV
    Column(
        modifier = modifier
            .conditional(isTv) { Modifier.focusGroup() }
            .semantics { testTagsAsResourceId = true }
            .testTag("category-overview-section"),
    ) {
        val explanation = plug.explanation
        // A Bottom explanation is emitted before the title, at the very start of the column. A Top
        // explanation is emitted after the categories.
        if (explanationPosition == PromoPosition.Bottom && explanation != null) {
            Explanation(
                explanation,
                explanationPosition,
                onExplanationClose,
                Modifier.padding(bottom = LocalNrkDimensions.current.nrkSmall),
            )
        }

        // A Loading plug has no title, so neither the Text nor its following spacer is drawn. A
        // Value title is masked when the placeholder flag is set.
        val title = when (plug) {
            is CategoryPlug.Loading -> null
            is CategoryPlug.Value -> plug.title
        }
        if (title != null) {
            val shapes = LocalShapes.current
            val isPlaceholder = LocalIsPlaceholder.current
            Text(
                text = title,
                modifier = Modifier.conditional(isPlaceholder) { Modifier.placeholder(shapes.medium) },
                style = TypographyStyles.cache.current.title3,
            )
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkMedium))
        }

        // Loading yields a pair of nulls, so the row is still drawn with two placeholder cards. A
        // Value whose mainCategories is null skips the row entirely.
        val mainCategories = when (plug) {
            is CategoryPlug.Loading -> Pair(null, null)
            is CategoryPlug.Value -> plug.mainCategories
        }
        if (mainCategories != null) {
            val (first, second) = mainCategories
            Row(Modifier.fillMaxWidth()) {
                val maxWidth = LocalNrkDimensions.current.frontPage.collagePlugMaxWidth
                // With a max width, each card takes up to half the row but never more than
                // maxWidth, because fill = false lets it stay narrower than its weight share.
                // Without one, the two cards split the row equally.
                val itemModifier = if (maxWidth != null) {
                    Modifier.widthIn(max = maxWidth).weight(1f, fill = false)
                } else {
                    Modifier.weight(1f)
                }
                // The Navigable callback is passed where a MainCategoryPlug callback is expected,
                // which compiles because the card only ever passes a MainCategoryPlug into it.
                MainCategoryCard(
                    first,
                    onClick,
                    cardShape,
                    itemModifier.conditional(isTv) { Modifier.focusContentIndex(row to 0) },
                )
                Spacer(Modifier.width(categorySpacing))
                MainCategoryCard(
                    second,
                    onClick,
                    cardShape,
                    itemModifier.conditional(isTv) { Modifier.focusContentIndex(row to 1) },
                )
            }
        }

        // On TV the gap below the main cards is nrkMedium. On phones and tablets it is nrkLarge.
        val bottomSpacing = when (LocalDeviceType.current) {
            DeviceType.MOBILE, DeviceType.TABLET -> largeSpacing
            DeviceType.TV -> LocalNrkDimensions.current.nrkMedium
        }
        Spacer(Modifier.height(bottomSpacing))

        val categories = when (plug) {
            is CategoryPlug.Loading -> null
            is CategoryPlug.Value -> plug.remainingCategories
        }
        when (LocalDeviceType.current) {
            DeviceType.MOBILE, DeviceType.TABLET -> {
                val shapes = LocalShapes.current
                CategoryFlow(categories, onClick, cardShape)
            }
            DeviceType.TV -> {
                val shapes = LocalShapes.current
                CategoryGrid(categories, row, largeSpacing, categorySpacing, onClick, cardShape)
            }
        }

        // The extra nrkLarge spacer plus the top padding separate this explanation from the
        // category buttons above it.
        if (explanationPosition == PromoPosition.Top && explanation != null) {
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkLarge))
            Explanation(
                explanation,
                explanationPosition,
                onExplanationClose,
                Modifier.padding(top = LocalNrkDimensions.current.nrkSmall),
            )
        }
    }
}

/**
 * Shows one main category as a 16:9 clickable card with its landscape image. A null category, or
 * the placeholder flag, turns the card into a non-clickable placeholder.
 */
@Composable
fun MainCategoryCard(
    mainCategory: CategoryPlug.MainCategoryPlug?,
    onClick: (CategoryPlug.MainCategoryPlug) -> Unit,
    shape: Shape,
    modifier: Modifier,
) {
    val isPlaceholder = LocalIsPlaceholder.current
    val hasAspectRatio = true
    // The card and the TV image effect share this source, so the card's focus state drives the
    // animations below. remember keeps the same source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val imageModifier = when (LocalDeviceType.current) {
        DeviceType.MOBILE, DeviceType.TABLET -> Modifier
        DeviceType.TV -> {
            val isFocused by interactionSource.collectIsFocusedAsState()
            // Fades over 100 ms between 0.5 when unfocused and 1 when focused.
            val imageAlpha by animateFloatAsState(
                if (isFocused) 1f else 0.5f,
                tween(100, easing = StandardEasing),
                label = "category image alpha",
            )
            // Unfocused images are drawn at 1.5 times their size. On focus they ease back to 1
            // over 400 ms.
            val imageScale by animateFloatAsState(
                if (!isFocused) 1.5f else 1f,
                tween(400, easing = StandardEasing),
                label = "category image scale",
            )
            val colors = LocalColors.current
            // The image content is drawn scaled first, then the dark rectangle is drawn over it.
            Modifier.drawWithContent {
                scale(imageScale) { this@drawWithContent.drawContent() }
                // The overlay alpha is 1 minus imageAlpha. An unfocused card gets a 0.5 darkening,
                // and a focused card gets none.
                drawRect(colors.darkBlack50, alpha = 1f - imageAlpha)
            }
        }
    }
    val contentPadding = PaddingValues(0.dp)
    // The zero padding lets the image fill the card up to its shape edges.
    ClickableCard(
        modifier = modifier
            .aspectRatio(16f / 9f)
            .conditional(mainCategory == null || isPlaceholder) { Modifier.placeholder() }
            .testTag("mainCategoryImage"),
        padding = contentPadding,
        interactionSource = interactionSource,
        shape = shape,
        onClick = { if (mainCategory != null && !isPlaceholder) onClick(mainCategory) },
    ) {
        // A null category passes a null image here, and the card's placeholder modifier covers it.
        CategoryImage(mainCategory?.landscapeImage, hasAspectRatio, imageModifier)
    }
}
