/*
 * Flips the shared Boolean on each call, and PageSectionItem passes it as the hint visibility
 * callback.
 */
package app.home.page

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = !flag.value
    }
}
