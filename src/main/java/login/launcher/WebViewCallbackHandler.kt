/*
 * Wraps the result URI in a VIEW intent for the login service and reports an InvalidUri outcome as
 * non-fatal; any other outcome is not acted on here.
 */
package login.launcher

import android.content.Intent
import logging.reportNonFatal
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.WebViewLoginResult

suspend fun handleWebViewCallback(
    loginService: LoginService,
    result: LoginInteractionResult
) {
    // The handler calls this only when resultUri is non-null.
    val resultIntent = Intent(Intent.ACTION_VIEW, result.resultUri)
    val loginResult = loginService.handleWebViewCallback(resultIntent)
    if (loginResult is WebViewLoginResult.InvalidUri) {
        reportNonFatal(
            message = "Got InvalidUri when handling login result",
            params = "for ${result.resultUri}",
            null,
        )
    }
}
