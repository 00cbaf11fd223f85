/*
 * Keeps an AnimatedWeightTextView's text color in step with a flow of theme colors. run suspends
 * while collecting and only collects while the activity's lifecycle is at least STARTED, and each
 * emitted value goes through ColorEmitter.
 */
package app.ui.text

import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import app.theme.SelrilixComposeColors
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.tv.core.ui.text.AnimatedWeightTextView

internal class ColorObserverCoroutine(
    private val view: AnimatedWeightTextView,
    private val activity: FragmentActivity,
) {
    suspend fun run() {
        view.selrilixProviderOf()
            .colorsFlow()
            .flowWithLifecycle(activity.lifecycle)
            .collect(ColorEmitter(view))
    }

    class ColorEmitter(private val view: AnimatedWeightTextView) : FlowCollector<SelrilixComposeColors> {
        override suspend fun emit(value: SelrilixComposeColors) {
            // Any running color animation is cancelled and its listeners are dropped first, so a
            // later frame cannot overwrite the new color.
            view.textColorAnimator?.let { animator ->
                animator.cancel()
                animator.removeAllListeners()
            }
            view.setTextColor(value.light.toArgb())
        }
    }
}
