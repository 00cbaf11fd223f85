/*
 * Replaces the service's base palette with the given colors, but an active override still wins in
 * the combined flow.
 */
package selrilix

import app.theme.SelrilixComposeColors

/**
 * Setter selrilix-farger manuelt
 */
class SetColorsManuallyCoroutine(
    private val service: SelrilixService,
    private val colors: SelrilixComposeColors
) {
    suspend fun run() {
        service.colorsState.value = colors
    }
}
