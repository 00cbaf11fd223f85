package app.di

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import org.koin.compose.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The Koin "player" scope (see playerKoinModule) bound to [navigationModel]: its id is the
 * navigation model's id, so each navigation model gets its own scoped player objects. The scope is
 * closed when it leaves the composition, except during a configuration change, when the recreated
 * screen picks the same scope up again by its id.
 */
@Composable
fun rememberPlayerScope(navigationModel: PlayerNavigationModel): Scope {
    val koin = getKoin()
    val activity = LocalActivity.current
    val scope = remember(navigationModel.id) {
        koin.getOrCreateScope(navigationModel.id, named("player"))
    }
    DisposableEffect(scope) {
        onDispose {
            if (activity?.isChangingConfigurations != true) scope.close()
        }
    }
    return scope
}
