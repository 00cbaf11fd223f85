/*
 * Draws a recommendation's artwork from its FilmItemData images as a composable function object.
 * The image is clipped to the theme's large shape and reports impressions through the supplied
 * callback.
 */
package recommendation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import app.impression.trackImpression
import film.FilmItemData
import app.theme.LocalShapes
import app.ui.compose.NrkImage

class RecommendationImageContent(private val onImpression: () -> Unit, private val recommendationUIModel: FilmItemData) {
    @Composable
    operator fun invoke(basePlugScope: BoxScope, modifier: Modifier) {
        // Shapes come from the composition local, so the clip follows whichever theme surrounds
        // the call.
        val shapes = LocalShapes.current
        NrkImage(
            images = recommendationUIModel.images,
            contentDescription = null,
            modifier = modifier.clip(shapes.large).trackImpression(onImpression = onImpression)
                .testTag("RecommendationImage"),
        )
    }
}
