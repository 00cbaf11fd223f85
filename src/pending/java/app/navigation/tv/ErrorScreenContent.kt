package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.ui.actions.ChildLivePageScreen

/** Route content for the children's live page. */
internal class ErrorScreenContent(
    private val dependencies: MainScreenNavigate,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The children's live page takes no route arguments.
        ChildLivePageScreen(dependencies = dependencies)
    }
}
