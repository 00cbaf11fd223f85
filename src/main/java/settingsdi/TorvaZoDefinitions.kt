package settingsdi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import torvazo.TorvaZoViewModel

/**
 * Koin definition of [TorvaZoViewModel]. Only the definition the login module registers is known,
 * so the variant is not read.
 */
class TorvaZoDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        TorvaZoViewModel()
}
