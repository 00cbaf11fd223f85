package app.navigation.tv

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.playability.PlayabilityScreen
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel

/** Dialog content for the playability check. */
internal class PlayabilityDialogContent(
    private val dependencies: MainScreenNavigate,
    private val actions: MainScreenNavigateReference,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The playability model is decoded once per composition of this dialog.
        val model = backStackEntry.toRoute<CheckPlayabilityNavigationModel>()
        // Receives both the navigate action and its reference form.
        PlayabilityScreen(
            model = model,
            dependencies = dependencies,
            actions = actions,
        )
    }
}
