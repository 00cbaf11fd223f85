package app.plugs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.selrilix.LocalSelrilixPlugCache
import app.section.EditorialSection
import app.section.LandscapeLogoSection
import app.section.PlugSizedSection
import app.section.PlugsProvider
import app.section.PortraitLogoSection
import app.section.PortraitSection
import app.section.SimpleSection
import app.section.TopSection
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import modifiers.conditional

@Composable
fun PlainText(text: String, modifier: Modifier) {
    Box {
        val shapes = LocalShapes.current
        Text(
            text = text,
            modifier = modifier.conditional(LocalSelrilixPlugCache.current) { shapes.medium },
            style = TypographyStyles.cache.current.title3
        )
    }
}

/**
 * Renders one page section as a lazy grid whose column count and spacing follow the section type
 * and device.
 */
@Composable
fun SectionItem(
    section: PlugsProvider,
    topSection: TopSection,
    paddingValues: PaddingValues,
    onClick: (PlugLinkPulse) -> Unit,
    onImpression: (PlugImpressionPulse) -> Unit,
    modifier: Modifier = Modifier
) {
    val isTv = LocalDeviceType.current == DeviceType.TV
    // Landscape and logo variants share the same grid column counts as their non-logo
    // counterparts.
    val columns = when (section) {
        is PlugSizedSection -> LocalSyteToProvider.current.landscapeGrid.columnCount
        is PortraitSection -> LocalSyteToProvider.current.portraitGrid.columnCount
        is SimpleSection -> LocalSyteToProvider.current.simple.columnCount
        is LandscapeLogoSection -> LocalSyteToProvider.current.landscapeGrid.columnCount
        is PortraitLogoSection -> LocalSyteToProvider.current.portraitGrid.columnCount
        is EditorialSection -> LocalSyteToProvider.current.editorial.columnCount
    }
    val horizontalPadding = LocalNrkDimensions.current.defaultPageMargin
    // TV uses a fixed medium-large vertical gap; other devices use the front-page grid spacing.
    val verticalSpacedBy = if (isTv) {
        LocalNrkDimensions.current.nrkMediumLarge
    } else {
        LocalNrkDimensions.current.frontPage.gridVerticalSpacing
    }

    // EvenSpacingPlacement spreads the page margin across the inner cells instead of padding the
    // grid edges.
    LazyVerticalGrid(
        columns = EvenSpacingPlacement(columns, horizontalPadding),
        modifier = modifier,
        contentPadding = paddingValues,
        verticalArrangement = Arrangement.spacedBy(verticalSpacedBy),
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing)
    ) {
        // The Selrilix top section adds two items before this section, which shifts the indices
        // reported by plugs.
        val extraItemCount = when (topSection) {
            TopSection.TOP_SECTION_SELRILIX -> 2
            TopSection.TOP_SECTION_NEWS_REEL,
            TopSection.TOP_SECTION_NONE -> 0
        }

        fun Int.content(): Int {
            // The offset applies only on TV, because on other devices the subtraction cancels it.
            // With Selrilix on TV, index 3 becomes 5; elsewhere it stays 3.
            return this + (extraItemCount - (if (isTv) 0 else extraItemCount))
        }

        when (section) {
            is PlugSizedSection -> {
                DefaultGrid(
                    grid = section,
                    columns = columns,
                    horizontalPadding = horizontalPadding,
                    itemContent = { index, plug, withImpression ->
                        val content = index.content()
                        Plug(plug = plug, index = content, isGrid = true, withImpression = withImpression, onClick = onClick, onImpression = onImpression)
                    }
                )
            }
            is PortraitSection -> {
                DefaultGrid(
                    grid = section,
                    columns = columns,
                    horizontalPadding = horizontalPadding,
                    itemContent = { index, plug, withImpression ->
                        Plug(plug = plug, index = index.content(), isGrid = true, withImpression = withImpression, onClick = onClick, onImpression = onImpression)
                    }
                )
            }
            is LandscapeLogoSection -> {
                CustomGrid(
                    grid = section,
                    columns = columns,
                    horizontalPadding = horizontalPadding,
                    itemContent = { index, plug, withImpression ->
                        val content = index.content()
                        Plug(plug = plug, index = content, isGrid = true, withImpression = withImpression, onClick = onClick, onImpression = onImpression)
                    }
                )
            }
            is PortraitLogoSection -> {
                CustomGrid(
                    grid = section,
                    columns = columns,
                    horizontalPadding = horizontalPadding,
                    itemContent = { index, plug, withImpression ->
                        Plug(plug = plug, index = index.content(), isGrid = true, withImpression = withImpression, onClick = onClick, onImpression = onImpression)
                    }
                )
            }
            is SimpleSection -> {
                // Simple sections are plain list items keyed by plug id, so all of them report the
                // same section-wide global index rather than a per-item one.
                items(
                    items = section.plugs,
                    key = { it.id }
                ) { plug ->
                    val withImpression = plug.withImpression()
                    Plug(
                        plug = plug,
                        globalIndex = section.listPlugGlobalIndex,
                        isGrid = false,
                        withPadding = false,
                        withImpression = withImpression,
                        onClick = onClick,
                        onImpression = onImpression
                    )
                }
            }
            is EditorialSection -> {
                DefaultGrid(
                    grid = section,
                    columns = columns,
                    horizontalPadding = horizontalPadding,
                    itemContent = { index, plug, withImpression ->
                        Plug(plug = plug, index = index.content(), isGrid = true, withImpression = withImpression, onClick = onClick, onImpression = onImpression)
                    }
                )
            }
        }
    }
}

/**
 * Returns the quotient and the remainder. For example, 7 and 3 give (2, 1). A zero divisor throws
 * ArithmeticException.
 */
fun divideWithRemainder(value: Int, divisor: Int): Pair<Int, Int> {
    return Pair(value / divisor, value % divisor)
}
