/*
 * Pairs a button label with the DispatchingAction2 run on click.
 */
package app.player.ui2

import app.navigation.DispatchingAction2

data class BingeButtonUiModel(
    val buttonText: String,
    val onClick: DispatchingAction2
)
