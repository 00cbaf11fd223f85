/*
 * Runs one animated change of the service's palette. It fades from the service's current colors to
 * a new value and emits each in-between palette to the given collector.
 */
package selrilix

import app.theme.SelrilixComposeColors
import kotlinx.coroutines.flow.FlowCollector

class SelrilixColorsCollector(
    private val service: SelrilixService
) {
    suspend fun collect(
        collector: FlowCollector<SelrilixComposeColors>,
        value: SelrilixComposeColors
    ) {
        fadeToColors(
            initialColors = service.currentColors,
            targetColors = value,
            duration = SelrilixConstants.FADE_DURATION
        ) { colors ->
            collector.emit(colors)
            // Saving each step means a fade that is cut off by a newer value starts from the last
            // palette shown.
            service.currentColors = colors
        }
    }
}
