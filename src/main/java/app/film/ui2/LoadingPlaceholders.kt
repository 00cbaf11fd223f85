package app.film.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.ColorSchemeLocal
import app.theme.LocalShapes

/** How many placeholder cards the recommendations grid shows while it loads. */
private const val PLACEHOLDER_COUNT = 6

/**
 * The recommendations grid's loading cells: plain cards of a recommendation's image size.
 */
fun LazyGridScope.loadingPlaceholders() {
    items(PLACEHOLDER_COUNT) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(ColorSchemeLocal.LocalColors.current.mediumLight5, LocalShapes.current.small)
                .testTag("Recommendation placeholder"),
        )
    }
}
