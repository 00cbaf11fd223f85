/*
 * Renders one page section as a lazy vertical grid of plugs, and also offers a plain title text.
 * SectionItem reads the column count for the section's type from LiveUpdaterLocal and builds an
 * EvenSpacingPlacement with the page margin as its gap. It then sends each section type to a grid
 * helper or to plain indexed items. Every branch passes its plugs to Plug with an index that, on
 * TV, is shifted past the two items a top section adds. divideWithRemainder is a standalone
 * integer helper.
 */
package app.plugs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.plug.Navigable
import app.plug.SnowplowPlug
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

/**
 * Wraps the text in a Box, and the medium-shape clip is routed through conditional with the
 * current LocalSelrilixPlugCache value.
 */
@Composable
fun PlainText(text: String, modifier: Modifier) {
    Box {
        val shapes = LocalShapes.current
        Text(
            text = text,
            modifier = modifier.conditional(LocalSelrilixPlugCache.current) { Modifier.clip(shapes.medium) },
            style = TypographyStyles.cache.current.title3
        )
    }
}

/**
 * Click and impression callbacks reach each Plug unchanged, and paddingValues becomes the grid's
 * content padding.
 */
@Composable
fun SectionItem(
    section: PlugsProvider,
    topSection: TopSection?,
    paddingValues: PaddingValues,
    onClick: (Navigable) -> Unit,
    onImpression: (SnowplowPlug) -> Unit,
    modifier: Modifier = Modifier
) {
    // Device type drives both the vertical spacing and whether plug indices are shifted for a top
    // section.
    val isTv = LocalDeviceType.current == DeviceType.TV
    // This when has no else branch, so it must cover every PlugsProvider subtype; logo sections
    // reuse the landscape and portrait grid column counts.
    val columns = when (section) {
        is PlugSizedSection -> LiveUpdaterLocal.current.landscapeGrid.visiblePlugs
        is PortraitSection -> LiveUpdaterLocal.current.portraitGrid.visiblePlugs
        is SimpleSection -> LiveUpdaterLocal.current.simple.visiblePlugs
        is LandscapeLogoSection -> LiveUpdaterLocal.current.landscapeGrid.visiblePlugs
        is PortraitLogoSection -> LiveUpdaterLocal.current.portraitGrid.visiblePlugs
        is EditorialSection -> LiveUpdaterLocal.current.editorial.visiblePlugs
    }
    // The page margin is also the gap that EvenSpacingPlacement spreads over the columns.
    val horizontalPadding = LocalNrkDimensions.current.defaultPageMargin
    val verticalSpacedBy = if (isTv) {
        LocalNrkDimensions.current.nrkMediumLarge
    } else {
        LocalNrkDimensions.current.frontPage.gridVerticalSpacing
    }

    // With 4 columns and a 16 px margin, EvenSpacingPlacement turns the gap into 32 / 4 = 8 px.
    // The first and last columns each grow by 8 px and the two inner ones each shrink by 8 px, so
    // the total width stays the same.
    LazyVerticalGrid(
        columns = EvenSpacingPlacement(columns, horizontalPadding),
        modifier = modifier,
        contentPadding = paddingValues,
        verticalArrangement = Arrangement.spacedBy(verticalSpacedBy),
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing)
    ) {
        // A top section adds two items before this section, which shifts the indices reported
        // by plugs.
        val extraItemCount = if (topSection != null) 2 else 0

        fun Int.content(): Int {
            // The offset applies only on TV, because on other devices the subtraction cancels it.
            // With a top section on TV, index 3 becomes 5; elsewhere it stays 3.
            return this + (extraItemCount - (if (isTv) 0 else extraItemCount))
        }

        // Logo sections go through CustomGrid and the other grid sections through DefaultGrid, and
        // all of them render plugs with isGrid = true.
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
                // Simple sections are plain list items keyed by plug id.
                itemsIndexed(
                    items = section.plugs,
                    key = { _, plug -> plug.plugId }
                ) { index, plug ->
                    val withImpression = plug.withImpression()
                    // Unlike the grid branches, list items turn off grid layout and padding, and
                    // each plug computes its own impression flag.
                    Plug(
                        plug = plug,
                        index = index.content(),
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
 * Uses truncating division, so (7, 3) gives (2, 1) and (-7, 3) gives (-2, -1); a zero divisor
 * throws ArithmeticException.
 */
fun divideWithRemainder(value: Int, divisor: Int): Pair<Int, Int> {
    return Pair(value / divisor, value % divisor)
}
