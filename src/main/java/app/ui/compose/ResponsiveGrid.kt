package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import film.FilmItemData

/** How many columns a grid has on a screen size. */
object GridColumnPresets {
    const val small = 2
    const val medium = 3
    const val large = 4
    const val tv = 5
}

/**
 * Lays out [content] with the width of one column of a grid of [columns] columns inside [padding], [gutter] apart.
 */
@Composable
fun ResponsiveGrid(
    columns: Int,
    padding: PaddingValues,
    gutter: Dp,
    modifier: Modifier,
    content: @Composable (Dp) -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    BoxWithConstraints(modifier) {
        val inner = maxWidth - padding.calculateStartPadding(layoutDirection) - padding.calculateEndPadding(layoutDirection)
        val itemWidth = ((inner - gutter * (columns - 1)) / columns).coerceAtLeast(0.dp)
        content(itemWidth)
    }
}

/** A recommendation's image, [width] wide at 16:9; its being shown counts as the recommendation's impression. */
@Composable
fun RecommendationImage(width: Dp, onImpression: () -> Unit, recommendation: FilmItemData) {
    LaunchedEffect(recommendation.id) { onImpression() }
    NrkImage(recommendation.images, null, Modifier.fillMaxWidth().aspectRatio(1.77f))
}

/** A card: its [image] at [aspectRatio], its [content] under it; a tap calls [onClick], and [title] describes it. */
@Composable
fun BubbleHost(
    modifier: Modifier,
    image: @Composable () -> Unit,
    aspectRatio: Float,
    content: @Composable () -> Unit,
    title: String,
    onClick: () -> Unit,
) {
    Column(modifier.clickable(onClick = onClick).semantics { contentDescription = title }) {
        androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth().aspectRatio(aspectRatio)) { image() }
        content()
    }
}
