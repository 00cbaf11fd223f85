package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selrilix.SelrilixService

/**
 * Koin definition of toast.ToastStateFlows. SelrilixService is the only implementation the app
 * registers (RoutingLambda binds it under that type), so this returns that same singleton. Only
 * this definition is known, so the variant is not read.
 */
class ToastDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        scope.get(SelrilixService::class, null, null)
}
