/*
 * Lays out a dialog body with two parts: a full-size header, and a footer panel pinned to the
 * bottom 40% of the available height that slides up from below. A Back press and each event
 * collected from state run the same exit sequence. That sequence slides the footer back down,
 * animates the shared fraction to 0, and then calls onDismiss. fraction is owned by the caller,
 * which uses it as the dialog's alpha, so lowering it fades the whole dialog.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.activity.compose.BackHandler
import kotlinx.coroutines.launch
import app.theme.dpToPx
import androidx.compose.ui.unit.dp
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import kotlin.math.roundToInt

class BoxWithConstraintsContent(
    private val fraction: Animatable<Float, AnimationVector1D>,
    private val onDismiss: () -> Unit,
    private val state: EventChannel,
    private val header: @Composable BoxScope.() -> Unit,
    private val footer: @Composable BoxScope.() -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Equals the footer's own height, since the footer fills 0.4 of the height, so this offset
        // puts the panel just below the bottom edge. If dpToPx gives 1000 px, the offset is 400
        // px.
        val hiddenOffset = dpToPx(scope.maxHeight) * 0.4f

        // Starts the footer at the hidden offset and, after 150 ms, slides it up to 0 over 600 ms.
        val offsetPx =
            animateFloatWithDelay(
                targetValue = hiddenOffset,
                to = 0f,
                animationSpec = tween(600),
                delayMillis = 150L,
            )

        val coroutineScope = rememberCoroutineScope()

        // Slides the footer out and fades the dialog before reporting the dismissal
        val animateOut: suspend () -> Unit = remember(fraction, offsetPx, hiddenOffset, onDismiss) {
            {
                // The steps run in order: the footer finishes sliding out before the fade starts,
                // and onDismiss runs only after both animations end. If the coroutine is cancelled
                // during an animation, animateTo throws and onDismiss is not reached.
                offsetPx.animateTo(hiddenOffset)
                fraction.animateTo(0f)
                onDismiss()
            }
        }

        // Wraps the suspending exit in a launch so it fits BackHandler's plain callback. The
        // trailing Unit makes the lambda return Unit instead of the Job.
        val dismiss = remember(coroutineScope, animateOut) {
            {
                coroutineScope.launch {
                    animateOut()
                }
                Unit
            }
        }

        BackHandler(onBack = dismiss)
        LaunchedEffect(state) {
            // Because animateOut runs inside the collector, each event's exit finishes before the
            // next event is handled.
            state.flow.collect { animateOut() }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            header()
        }

        Box(
            modifier =
                with(scope) { Modifier.align(Alignment.BottomCenter) }
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f)
                    .offset { IntOffset(0, offsetPx.value.roundToInt()) }
                    .selrilixBackground(0.dp) { medium },
        ) {
            footer()
        }
    }
}
