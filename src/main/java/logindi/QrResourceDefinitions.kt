package logindi

import android.content.res.Resources
import app.qrcode.LoginStrings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of app.qrcode.AcceptQrLoginResourceMapper: [LoginStrings] over the Resources in
 * the scope, as the else branch of app.di5.ShareFactory builds it. Only this definition is known,
 * so the variant is not read.
 */
class QrResourceDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        LoginStrings(scope.get(Resources::class, null, null))
}
