/*
 * Click handler that runs onTrue when the promotion state asks to show the TelteRo picker,
 * otherwise onFalse.
 */
package app.channelselector.ui

import channelselector.TelteRoPromotionUiModel

internal class ConditionalAction(
    private val state: TelteRoPromotionUiModel,
    private val onTrue: () -> Unit,
    private val onFalse: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state.showTelteRoPickerWhenClicked) onTrue()
        else onFalse()
    }
}
