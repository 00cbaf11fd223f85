/*
 * Function value that forwards each ScreenAction to the view model's onAction.
 */
package app.program

import app.screen.actions.ScreenAction

class ErrorEventReference(
    private val receiver: ProgramScreenViewModel,
) : (ScreenAction) -> Unit {
    override fun invoke(p0: ScreenAction) {
        receiver.onAction(p0)
    }
}
