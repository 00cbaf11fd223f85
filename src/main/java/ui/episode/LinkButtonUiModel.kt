/*
 * Holds the target, label and optional icon resource for a link button.
 */
package ui.episode

data class LinkButtonUiModel(
    val href: String,
    val text: String,
    val iconRes: Int?,
)
