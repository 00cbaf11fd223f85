package app.plugs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.plug.LandscapePlug
import app.plug.LivePlug
import app.plug.Navigable
import app.plug.PlugIdentity
import app.plug.SnowplowPlug
import app.plug.ui.PlugItem
import app.plug.ui.renderPlug
import app.section.PlugSize
import app.section.PlugsProvider
import app.theme.LocalNrkDimensions
import modifiers.conditional

/**
 * Adds one grid cell per plug of the section, keyed by plug id. The grid's columns
 * ([EvenSpacingPlacement]) widen the edge columns by the page margin, horizontalPadding, which
 * these cells pad: the first column at its start (and its end when it is the only column), the
 * last column at its end.
 */
fun LazyGridScope.DefaultGrid(
    grid: PlugsProvider,
    columns: Int,
    horizontalPadding: Dp,
    itemContent: @Composable LazyGridItemScope.(index: Int, plug: PlugIdentity, withImpression: Boolean) -> Unit,
) {
    itemsIndexed(items = grid.plugs.filterIsInstance<PlugIdentity>(), key = { _, plug -> plug.plugId }) { index, plug ->
        val padding = when (index % columns) {
            0 -> PaddingValues(start = horizontalPadding, end = if (columns == 1) horizontalPadding else 0.dp)
            columns - 1 -> PaddingValues(end = horizontalPadding)
            else -> PaddingValues()
        }
        val cell = this
        Box(Modifier.padding(padding)) { cell.itemContent(index, plug, plug.withImpression()) }
    }
}

/** The grid of a logo section: its logos are plugs, laid out as [DefaultGrid] lays out plugs. */
fun LazyGridScope.CustomGrid(
    grid: PlugsProvider,
    columns: Int,
    horizontalPadding: Dp,
    itemContent: @Composable LazyGridItemScope.(index: Int, plug: PlugIdentity, withImpression: Boolean) -> Unit,
) = DefaultGrid(grid, columns, horizontalPadding, itemContent)

/**
 * Only loaded plugs carrying analytics data report impressions; references have none yet.
 */
fun PlugIdentity.withImpression(): Boolean = this is SnowplowPlug && snowplowData != null

/**
 * One cell of a grid page: the plug's own card (a landscape plug's [PlugItem], a live plug's
 * [renderPlug]), which loads a plug that is still a reference, is focusable with the D-pad and
 * reports the plug to onClick; impressions are reported only withImpression.
 * The cards of the other plug kinds (`PlugViewKt3`'s tracked, `PlugScreenKt`'s portrait,
 * `PlugUi`'s simple and `GridItemContent2`'s overlay plug) are pending, so their cells stay empty.
 */
@Composable
fun Plug(
    plug: PlugIdentity,
    index: Int,
    isGrid: Boolean,
    withImpression: Boolean,
    onClick: (Navigable) -> Unit,
    onImpression: (SnowplowPlug) -> Unit,
    withPadding: Boolean = true,
) {
    val dimensions = LocalNrkDimensions.current
    val impression: (SnowplowPlug) -> Unit = if (withImpression) onImpression else { _ -> }
    val modifier = Modifier
        .conditional(withPadding) { Modifier.padding(vertical = dimensions.nrkExtraSmall) }
        .testTag("plug-$index")
    when (plug) {
        is LandscapePlug -> PlugItem(plug, PlugSize.Medium, onClick, impression, modifier)
        is LivePlug -> renderPlug(plug, false, onClick, impression, modifier)
        else -> Unit
    }
}
