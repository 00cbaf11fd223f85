package app.di2

import app.login4.LoginRepository
import logoutprofile.LogoutProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of [LogoutProfileViewModel]. Only the definition the login module registers is
 * known, so the variant is not read.
 */
class LogoutDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        LogoutProfileViewModel(scope.get(LoginRepository::class, null, null))
}
