/*
 * Destination body that draws EpgScreenPortable and ignores the scope and entry it receives.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import epg.ui.EpgScreenPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class ActionWithLambdaScreen(
    private val onBack: () -> Unit,
    private val onClick: (NavigationModelPortable) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * onClick is passed first and onBack second, the reverse of the constructor order, so keep
     * this call in step if either is reordered.
     */
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) = EpgScreenPortable(onClick, onBack)
}
