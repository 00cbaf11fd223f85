/*
 * Looks up an AccountHandler from Koin each time it is invoked, forwarding the stored qualifier
 * and parameter supplier, and returns it typed as Any?, so callers must cast it.
 */
package no.renrolor.innlogging.library

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AccountHandlerProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : (() -> Any?) {
    override fun invoke(): Any? {
        return if (thisInject is KoinScopeComponent) {
            thisInject.scope.get<AccountHandler>(qualifier, parameters)
        } else {
            thisInject.getKoin().get<AccountHandler>(qualifier, parameters)
        }
    }
}
