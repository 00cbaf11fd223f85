/*
 * Renders a Lottie composition at a frame chosen by the caller's progress lambda instead of
 * letting it play on its own. The lambda is passed through unchanged, and every other
 * LottieAnimation option is fixed except those exposed as parameters.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieDynamicProperties

/**
 * Draws the loaded [composition] with [LottieAnimation] at the frame given by [progress].
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LottieProgress(
    composition: LottieCompositionResult,
    progress: () -> Float,
    modifier: Modifier = Modifier,
    renderMode: RenderMode = RenderMode.AUTOMATIC,
    dynamicProperties: LottieDynamicProperties? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // composition.value may still be null while the result is loading, and that value is handed to
    // LottieAnimation as it is.
    LottieAnimation(
        composition = composition.value,
        progress = progress,
        modifier = modifier.semantics {
            // While the composition is loading, the node is hidden from accessibility services.
            // Once it has loaded, this block adds no semantics.
            if (composition.isLoading) invisibleToUser()
        },
        outlineMasksAndMattes = false,
        applyOpacityToLayers = false,
        enableMergePaths = false,
        renderMode = renderMode,
        maintainOriginalImageBounds = false,
        dynamicProperties = dynamicProperties,
        alignment = alignment,
        contentScale = contentScale,
        clipToCompositionBounds = false,
        fontMap = null,
    )
}
