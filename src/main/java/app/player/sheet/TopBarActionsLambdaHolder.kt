package app.player.sheet

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda for the share button content in the top bar.
 */
object TopBarActionsLambdaHolder {
    /**
     * A single shared lambda, so IconButton receives the same content object on every
     * recomposition.
     */
    val actionsLambda: @Composable () -> Unit = { ShareButtonLambda.instance() }
}
