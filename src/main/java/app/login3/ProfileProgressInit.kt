/*
 * Acts as a Koin definition. It resolves the profile store and progress API from the scope, then
 * passes non-null session states and a cache-clearing collector to collectIn in the application
 * scope. It returns AlphaModifierKt(0), and each call builds a new collector.
 */
package app.login3

import kotlinx.coroutines.CoroutineScope as ApplicationScope
import flow.collectIn
import kotlinx.coroutines.flow.filterNotNull
import app.profile.data.ProfileStore
import app.progress.PlaybackProgressApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileProgressInit(
    val applicationScope: ApplicationScope,
) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): Any {
        val profileProvider: ProfileStore = scope.get(ProfileStore::class, null, null)
        val progressesProvider: PlaybackProgressApi = scope
            .get(PlaybackProgressApi::class, null, null)
        return AlphaModifierKt(0)
            .apply {
                profileProvider.sessionFlow.filterNotNull().collectIn(applicationScope, LogoutProgressFlusherCollector(progressesProvider))
            }
    }
}
