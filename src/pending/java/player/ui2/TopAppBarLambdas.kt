package player.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import components.reserveBackIconPlacement

/**
 * Cached lambda for the top app bar content.
 */
object TopAppBarLambdas {

    /**
     * Top app bar content that reserves the place of the back icon.
     */
    val topAppBarLambda: @Composable (RowScope.() -> Unit) = { reserveBackIconPlacement() }
}
