/*
 * Pairs a button label with the ModifierChain run on click.
 */
package app.player.ui2

import app.player.viewmodel.ModifierChain

data class SeekToPointUiModel(
    val buttonText: String,
    val onClick: ModifierChain,
)
