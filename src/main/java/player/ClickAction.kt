/*
 * Click handler for one option that hands the item to onClick and then calls the item's own
 * onSelected.
 */
package player

import app.player2.PlayerSettingOptionUiModel

private class ClickAction(
    private val onClick: (PlayerSettingOptionUiModel) -> Unit,
    private val item: PlayerSettingOptionUiModel
) : () -> Unit {
    override fun invoke() {
        onClick(item)
        item.onSelected()
    }
}
