/*
 * Shows a full-screen dimmed dialog that fades in and leaves through a shared exit animation.
 * fraction animates from 0 to 1 over 250 ms and becomes the backdrop's alpha. The same Animatable
 * is passed to BoxWithConstraintsContent, which fades it back to 0 on exit. A Back key event on
 * the backdrop sets show to false, which triggers state.dismiss(), and the content collects that
 * event to run its exit. animateFloatWithDelay is the helper that starts each of these animations.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import modifiers.alpha
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun DismissibleDialog(
    state: EventChannel,
    onDismiss: () -> Unit,
    header: @Composable BoxScope.() -> Unit,
    footer: @Composable BoxScope.() -> Unit,
) {
    val animation = androidx.compose.animation.core.tween<Float>(250)
    val fraction =
        animateFloatWithDelay(
            targetValue = 0f,
            to = 1f,
            animationSpec = animation,
            delayMillis = 0L,
        )
    // show goes false at most once and isDismissing blocks repeat Back presses, so state.dismiss()
    // is called a single time per dialog.
    var show by remember { mutableStateOf(true) }
    var isDismissing by remember { mutableStateOf(false) }
    // Back on the dialog takes the exit path of every event on state.
    LaunchedEffect(show) { if (!show) state.dismiss() }
    BoxWithConstraints(
        modifier =
            Modifier
                .alpha { fraction.value }
                .fillMaxSize()
                .selrilixBackground(0.dp) { darkBlack50 }
                .onKeyEvent {
                    // Returning true consumes the Back key so it goes no further; any other key
                    // returns false and passes on.
                    if (it.key == Key.Back && !isDismissing) {
                        show = false
                        isDismissing = true
                        true
                    } else {
                        false
                    }
                },
    ) {
        // A new BoxWithConstraintsContent is built on every recomposition. Its remembered values
        // live at this position in the composition, so they carry over from one build to the next.
        BoxWithConstraintsContent(fraction, onDismiss, state, header, footer)(this)
    }
}

/**
 * Remembered so the caller and the dialog share one EventChannel across recompositions.
 */
@Composable
fun rememberDialogState(): EventChannel = remember { EventChannel() }

/**
 * Starts at [targetValue] and animates to [to] with [animationSpec] after [delayMillis].
 */
@Composable
internal fun animateFloatWithDelay(
    targetValue: Float,
    to: Float,
    animationSpec: AnimationSpec<Float>,
    delayMillis: Long,
): Animatable<Float, AnimationVector1D> {
    // Neither remember nor LaunchedEffect(Unit) has keys, so only the arguments from the first
    // composition take effect. Later changes to targetValue, to, animationSpec or delayMillis are
    // ignored.
    val animatable = remember { Animatable(targetValue) }
    LaunchedEffect(Unit) {
        delay(delayMillis)
        animatable.animateTo(to, animationSpec)
    }
    return animatable
}
