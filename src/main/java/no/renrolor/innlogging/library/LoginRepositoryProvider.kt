/*
 * Resolves a LoginRepository from Koin each time it is invoked, passing the stored qualifier and
 * parameter supplier through unchanged.
 */
package no.renrolor.innlogging.library

import no.renrolor.innlogging.library.repository.login.LoginRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginRepositoryProvider(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : (() -> Any?) {
    override fun invoke(): Any? {
        // A KoinScopeComponent resolves from its scope, and anything else uses getKoin(); callers
        // cast the Any? result.
        return if (thisInject is KoinScopeComponent) {
            thisInject.scope.get<LoginRepository>(qualifier, parameters)
        } else {
            thisInject.getKoin().get<LoginRepository>(qualifier, parameters)
        }
    }
}
