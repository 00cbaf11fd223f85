/*
 * Builds objects for a Koin container. Each instance carries a fixed index, and when Koin calls it
 * with a scope, it resolves that definition's dependencies from the scope and constructs the
 * result. Index 0 yields a LoginMigrator, 1 an ErrorUiModelMapper and 2 a TrackerWrapper. Any
 * other index builds a DebugFlagSelector, so an unexpected index still produces an object instead
 * of failing.
 */
package app.login2

import app.analytics.SnowplowTracker
import android.content.SharedPreferences
import android.content.res.Resources
import app.error.ui.ErrorHelper
import app.error.ui.ErrorUiModelMapper
import app.preferences2.DebugFlagSelector
import app.token.TokenStorage
import app.tracking.TrackerWrapper
import kotlin.jvm.functions.Function2
import no.renrolor.innlogging.library.MigrationHelper
import no.renrolor.innlogging.library.model.NrkConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// One class serves several Koin definitions; the index picks which one is built.
class ServiceDefinition(private val index: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (index) {
            0 -> {
                // Each lookup asks for the type with no qualifier and no parameters, so a missing
                // registration fails inside scope.get.
                val tokenStorage: TokenStorage = scope.get(TokenStorage::class, null, null)
                val config: NrkConfig = scope.get(NrkConfig::class, null, null)
                val helper: MigrationHelper = scope.get(MigrationHelper::class, null, null)
                // Arguments follow the constructor order, with the helper before the config, not
                // the order in which they were fetched.
                LoginMigrator(tokenStorage, helper, config)
            }
            1 -> ErrorUiModelMapper(
                scope.get(Resources::class, null, null),
                scope.get(ErrorHelper::class, null, null)
            )
            2 -> TrackerWrapper(scope.get(SnowplowTracker::class, null, null))
            else -> DebugFlagSelector()
        }
    }
}
