/*
 * Re-renders the current program on each playability update and ignores the value.
 */
package app.program

import playability.PlayabilityState

internal class RefreshObserver(private val fragment: ProgramPageFragment) {
    suspend operator fun invoke(value: PlayabilityState?) {
        fragment.programViewModel.renderCurrentProgram()
    }
}
