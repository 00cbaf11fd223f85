/*
 * Holds two icon lambdas that are created once, so recompositions reuse the same instances. Each
 * sizes its icon to the shared container height and picks its drawable by dark theme.
 */
package player.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import icons.LocalIsDarkTheme
import player.ui.PlayerSharedState

/**
 * Cached lambda instances for stable function references.
 */
object PlayerIconLambdas {

    /**
     * Icon variant with a string resource as its content description, so accessibility services
     * announce it.
     */
    val iconWithTextLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(if (LocalIsDarkTheme.current) 2131231940 else 2131231937),
            contentDescription = stringResource(2131886294),
            modifier = Modifier.size(PlayerSharedState.sharedState.current.containerHeight),
        )
    }

    /**
     * Decorative variant: a null content description keeps accessibility services from announcing
     * it.
     */
    val iconOnlyLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(if (LocalIsDarkTheme.current) 2131231884 else 2131231883),
            contentDescription = null,
            modifier = Modifier.size(PlayerSharedState.sharedState.current.containerHeight),
        )
    }
}
