/*
 * A suspending block that takes the navigation controller and the current back stack entry state.
 * It builds a message naming the current entry's route. When the current destination has the
 * PlayerNavigationModel route, it reports a non-fatal error for each player entry in a list
 * derived from the controller's current back stack. create binds a fresh copy to a new
 * continuation, and invoke runs that copy's body at once.
 */
package app.mainscreen

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.common.ErrorReporter
import app.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

@DebugMetadata(
    c = "no.renrolor.tv.view.MainScreenPortableKt\$MainScreenPortable\$1\$1",
    f = "MainScreenPortable.kt",
    l = [],
    m = "invokeSuspend",
)
class CurrentEntryLogger(
    val navController: NavHostController,
    val entryState: State<NavBackStackEntry?>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(`$result`: Any?): Any? {
        // A failed resume result is rethrown before any other work is done.
        `$result`.throwOnFailure()
        if (entryState.value != null) {
            T7.f_2.a().b(
                "Navigation: Current entry is " + entryState.value?.destination?.route,
            )
            val currentDestination = entryState.value?.destination
            // Example: if the list holds two entries with the player route, the same non-fatal
            // message is reported twice; if it holds none, nothing is reported.
            if (currentDestination != null && currentDestination.hasRoute(PlayerNavigationModel::class)) {
                for (entry in U9.u_2.L(navController.currentBackStack.value) as List<NavBackStackEntry>) {
                    if (entry.destination.hasRoute(PlayerNavigationModel::class)) {
                        ErrorReporter.reportNonFatal("Back stack contains multiple players", "", null, Logger.Companion.instance)
                    }
                }
            }
        }
        return Unit
    }

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CurrentEntryLogger(navController, entryState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CurrentEntryLogger).invokeSuspend(Unit)
    }
}
