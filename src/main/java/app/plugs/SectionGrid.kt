package app.plugs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.plug.CompactPlug
import app.plug.LandscapePlug
import app.plug.LivePlug
import app.plug.Navigable
import app.plug.OverlayPlug
import app.plug.PlugIdentity
import app.plug.PortraitPlug
import app.plug.SimplePlug
import app.plug.SnowplowPlug
import app.plug.TrackedPlug
import app.section.HeroSection
import app.section.PlugsProvider
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import modifiers.conditional
import pages.models.PlugRef

/**
 * Adds one grid cell per plug of the section, keyed by plug id; the grid's own columns place
 * them. horizontalPadding is the page margin the grid cells already spread out.
 */
fun LazyGridScope.DefaultGrid(
    grid: PlugsProvider,
    columns: Int,
    horizontalPadding: Dp,
    itemContent: @Composable LazyGridItemScope.(index: Int, plug: PlugIdentity, withImpression: Boolean) -> Unit,
) {
    itemsIndexed(items = grid.plugs.filterIsInstance<PlugIdentity>(), key = { _, plug -> plug.plugId }) { index, plug ->
        itemContent(index, plug, plug.withImpression())
    }
}

/**
 * Only loaded plugs carrying analytics data report impressions; references have none yet.
 */
fun PlugIdentity.withImpression(): Boolean = this is SnowplowPlug && snowplowData != null

/**
 * The title shown under a plug card; null for plugs that are still references.
 */
private fun PlugIdentity.contentTitle(): String? = when (this) {
    is OverlayPlug.Value -> contentTitle
    is LandscapePlug.Value -> contentTitle
    is SimplePlug.Value -> contentTitle
    is TrackedPlug.Value -> contentTitle
    is PortraitPlug.Value -> contentTitle
    is LivePlug.Value -> contentTitle
    is CompactPlug.Value -> contentTitle
    else -> null
}

/**
 * The reference still to be loaded; null for plugs that are already loaded.
 */
private fun PlugIdentity.reference(): PlugRef? = when (this) {
    is OverlayPlug.Reference -> reference
    is LandscapePlug.Reference -> reference
    is SimplePlug.Reference -> reference
    is TrackedPlug.Reference -> reference
    is PortraitPlug.Reference -> reference
    is LivePlug.Reference -> reference
    is CompactPlug.Reference -> reference
    else -> null
}

/**
 * One plug card with its title below. The card is focusable with the D-pad (clickable), shows a
 * border while focused, and reports the plug to onClick; an impression is reported once per plug.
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
    val colors = ColorSchemeLocal.LocalColors.current
    var focused by remember { mutableStateOf(false) }
    plug.reference()?.let { LaunchLoadPlug(it) }
    if (withImpression && plug is SnowplowPlug) {
        LaunchedEffect(plug.plugId) { onImpression(plug) }
    }
    Column(
        Modifier
            .conditional(withPadding) { Modifier.padding(vertical = dimensions.nrkExtraSmall) }
            .testTag("plug-$index"),
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(if (isGrid) 16f / 9f else 1f)
                .cardSurface(focused, plug is Navigable, { focused = it }) { onClick(plug as Navigable) },
        )
        plug.contentTitle()?.let { title ->
            Text(
                text = title,
                modifier = Modifier.padding(top = dimensions.nrkExtraSmall),
                color = if (focused) colors.white else colors.light,
                style = TypographyStyles.cache.current.body,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The featured (hero) section: one wide card with the plug's title and tagline, focusable and reported
 * to onClick as a plug card is; a plug that is still a reference is loaded first.
 */
@Composable
fun HeroPlug(section: HeroSection, modifier: Modifier, onClick: (Navigable) -> Unit, onImpression: (SnowplowPlug) -> Unit) {
    val dimensions = LocalNrkDimensions.current
    val colors = ColorSchemeLocal.LocalColors.current
    var focused by remember { mutableStateOf(false) }
    when (val plug = section.plug) {
        is HeroSection.Plug.Reference -> LaunchLoadPlug(plug.reference)
        is HeroSection.Plug.Value -> LaunchedEffect(section.sectionId) { onImpression(plug) }
    }
    val value = section.plug as? HeroSection.Plug.Value
    Column(
        modifier
            .fillMaxWidth()
            .aspectRatio(4f)
            .cardSurface(focused, value != null, { focused = it }) { value?.let(onClick) }
            .padding(dimensions.nrkMediumLarge),
        verticalArrangement = Arrangement.Bottom,
    ) {
        if (value != null && !value.hideTitle) {
            Text(text = value.title, color = colors.white, style = TypographyStyles.cache.current.title3)
        }
        value?.tagline?.let { tagline ->
            Text(text = tagline, color = colors.light, style = TypographyStyles.cache.current.body, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** A card's surface: its colour, a border while focused, and the D-pad click. */
@Composable
private fun Modifier.cardSurface(focused: Boolean, enabled: Boolean, onFocus: (Boolean) -> Unit, onClick: () -> Unit): Modifier {
    val dimensions = LocalNrkDimensions.current
    val colors = ColorSchemeLocal.LocalColors.current
    val shape = LocalShapes.current.medium
    return clip(shape)
        .background(if (focused) colors.mediumLight20 else colors.medium)
        .conditional(focused) { Modifier.border(dimensions.progressBorder, colors.white, shape) }
        .onFocusChanged { onFocus(it.isFocused) }
        .clickable(interactionSource = null, indication = null, enabled = enabled, onClick = onClick)
}
