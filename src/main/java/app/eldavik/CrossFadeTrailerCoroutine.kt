package app.eldavik

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import app.keyhole.ExpandableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches one coroutine per animatable. When the state is expanded both values are animated with
 * [animationSpec], otherwise both are snapped back to their start values.
 *
 * @param state: for retrieving expansion state primarily
 * @param trailerAlpha: first animatable value.
 * @param imageAlpha: second animatable value.
 * @param targetValue: the target value for [trailerAlpha] when expanded
 * @param animationSpec: the animation definition.
 */
internal fun CoroutineScope.crossFadeTrailerCoroutine(
    state: ExpandableState,
    trailerAlpha: Animatable<Float, AnimationVector1D>,
    imageAlpha: Animatable<Float, AnimationVector1D>,
    targetValue: Float,
    animationSpec: AnimationSpec<Float>
) {

    // Each value runs in its own launched coroutine, so the two animations proceed in parallel and
    // neither waits for the other to finish.
    if (state.isExpanded()) {

        //Animates the first value to the target value
        launch {
            // animateTo suspends until the animation ends or a newer animateTo or snapTo call on
            // the same animatable cancels it.
            trailerAlpha.animateTo(targetValue, animationSpec)
        }

        // Animates the second value to 0
        launch {
            imageAlpha.animateTo(0.0f, animationSpec)
        }
    }
    else {
        // snap the first value back to 0
        launch {
            // snapTo cancels any running animation on this animatable and jumps straight to the
            // value with no transition.
            trailerAlpha.snapTo(0.0f)
        }

        //snap the second value back to 1
        launch {
            imageAlpha.snapTo(1.0f)
        }
    }
}
