/*
 * Builds the QR-login acceptance view model for Koin from four dependencies resolved in the
 * calling scope; the injection parameters are not read.
 */
package qrlogindi

import app.error.ui.ErrorUiModelMapper
import app.login4.LoginRepository
import app.qrcode.AcceptQrLoginResourceMapper
import app.qrcode.AcceptQrLoginViewModel
import no.renrolor.innlogging.library.magic.MagicAndQrLoginFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of [AcceptQrLoginViewModel]. Only this definition is known, so the variant is
 * not read.
 */
class QrLoginDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each dependency is fetched by class with no qualifier and no parameters; an unregistered one
     * makes scope.get throw when the view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        AcceptQrLoginViewModel(
            scope.get(AcceptQrLoginResourceMapper::class, null, null),
            scope.get(LoginRepository::class, null, null),
            scope.get(MagicAndQrLoginFlowProvider::class, null, null),
            scope.get(ErrorUiModelMapper::class, null, null),
        )
}
