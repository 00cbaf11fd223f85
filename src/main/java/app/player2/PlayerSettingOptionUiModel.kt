/*
 * Describes a selectable option row, whose sheet-closing delay is on unless the caller turns it
 * off.
 */
package app.player2

data class PlayerSettingOptionUiModel(
    val title: String,
    val onSelected: () -> Unit,
    val isSelected: Boolean,
    val delayBeforeClosingSheet: Boolean = true,
)
