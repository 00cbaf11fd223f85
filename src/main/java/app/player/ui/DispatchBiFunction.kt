/*
 * A two-argument function that runs one of two bodies. Id 0 stores a Float first argument into
 * scrollAlpha of the TrailerTransitionState in arg and returns Unit. Any other id builds a
 * SelrilixService from two lookups in the Koin Scope passed first, plus the CoroutineScope in arg.
 */
package app.player.ui

import app.profile.data.ProfileStore
import selrilix.SelrilixDefaultColorsLoader
import selrilix.SelrilixService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope

// The body that runs is selected by [id]; [arg] is the object that body works on.
class DispatchBiFunction(val id: Int, val arg: Any) : Function2<Any?, Any?, Any> {
    override fun invoke(first: Any?, second: Any?): Any {
        return when (id) {
            0 -> {
                val value = first as Float
                (arg as TrailerTransitionState).scrollAlpha.floatValue = value
                Unit
            }

            else -> {
                // The second argument is never read, and a first argument or arg of the wrong type
                // throws ClassCastException.
                val scope = first as Scope
                SelrilixService(
                    scope.get(SelrilixDefaultColorsLoader::class, null, null),
                    scope.get(ProfileStore::class, null, null),
                    arg as CoroutineScope
                )
            }
        }
    }
}
