package logindi

import android.content.SharedPreferences
import app.token.TokenStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of [TokenStorage] over the app's SharedPreferences. Only this definition is
 * known, so the variant is not read.
 */
class TokenStorageDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        TokenStorage(scope.get(SharedPreferences::class, null, null))
}
