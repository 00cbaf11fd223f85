package app.eldavik

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.MultiHeroTitles
import app.section.MultiHeroSection
import app.theme.LocalDimensions

/**
 * Content that displays the titles of the given plug inside an animated visibility scope.
 *
 * @param trailerState: plug whose titles are shown
 */
fun TrailerVisibilityContent(trailerState: MultiHeroSection.Plug): @Composable AnimatedVisibilityScope.() -> Unit = {
    MultiHeroTitles(trailerState, Modifier
        .padding(horizontal = LocalDimensions.current.defaultPageMargin)
        .width(170.dp), 1f, 0.4f)
}
