/*
 * Resets the service's base palette to the base colors of the default entry in the loader's color
 * set, as read at the moment of the call.
 */
package selrilix

import app.theme.toComposeColors

/**
 * Coroutine for setting default Selrilix colors
 */
class SetDefaultColorsCoroutine(
    private val service: SelrilixService
) {
    suspend fun run() {
        val colors = service.selrilixRepository.colorsFlow.value.default.base
            .toComposeColors()

        service.colorsState.value = colors
    }
}
