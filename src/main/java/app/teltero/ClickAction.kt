/*
 * Binds one UI model to a click callback as a no-argument action.
 */
package app.teltero

class ClickAction(
    private val onClick: (TelteRoUiModel) -> Unit,
    private val item: TelteRoUiModel,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
