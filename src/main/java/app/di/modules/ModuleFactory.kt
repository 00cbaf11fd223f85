package app.di.modules

import app.navigation5.ModuleRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the NorvivoIntentProvider of the TV app, the TV activity intents (kind 4 is the only
 * kind used).
 */
class ModuleFactory(val kind: Int) : (Scope, ParametersHolder) -> Any? {
    override fun invoke(koinScope: Scope, p1: ParametersHolder): Any? = ModuleRegistry.TvActivityIntents()
}
