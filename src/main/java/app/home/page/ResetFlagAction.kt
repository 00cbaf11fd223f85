/*
 * Sets the shared flag to false, and PageSectionItem uses it to close the hint.
 */
package app.home.page

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
