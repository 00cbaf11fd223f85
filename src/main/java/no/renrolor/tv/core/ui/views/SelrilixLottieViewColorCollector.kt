/*
 * Turns each colour value from the flow into three SRC_ATOP filters and sets them on the view's
 * Light, Medium and Dark filter callbacks.
 */
package no.renrolor.tv.core.ui.views

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import kotlinx.coroutines.flow.FlowCollector
import app.theme.toSelrilixColors
import app.theme.SelrilixComposeColors

internal class SelrilixLottieViewColorCollector(
    private val view: SelrilixLottieView
) : FlowCollector<SelrilixComposeColors> {

    /**
     * Runs in the coroutine that SelrilixLottieView launches in the activity's lifecycleScope,
     * once for each value the flow emits.
     */
    override suspend fun emit(value: SelrilixComposeColors) {
        val selrilixColors = value.toSelrilixColors()
        with(selrilixColors) {
            view.lightFilter.setValue(PorterDuffColorFilter(light, PorterDuff.Mode.SRC_ATOP))
            view.mediumFilter.setValue(PorterDuffColorFilter(medium, PorterDuff.Mode.SRC_ATOP))
            view.darkFilter.setValue(PorterDuffColorFilter(dark, PorterDuff.Mode.SRC_ATOP))
        }
    }
}
