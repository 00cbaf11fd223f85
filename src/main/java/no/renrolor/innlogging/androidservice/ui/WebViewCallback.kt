/*
 * Sealed set of outcomes a login WebView flow can report. Most are stateless singletons, while
 * Error carries the failure and LoginSuccess carries whether child terms were accepted, so an
 * exhaustive when must cover every case.
 */
package no.renrolor.innlogging.androidservice.ui

sealed class WebViewCallback {
    object Abort : WebViewCallback()

    data class Error(val failure: Throwable) : WebViewCallback()

    object ResolvedDeepLink : WebViewCallback()

    object ResolvedDeepLinkLoginStep : WebViewCallback()

    object InvalidArgument : WebViewCallback()

    object Logout : WebViewCallback()

    object ChildOnboardingAddStep : WebViewCallback()

    object ChildOnboardingLoginStep : WebViewCallback()

    object TelteRoUpdate : WebViewCallback()

    object LoginAndUpdateTelteRo : WebViewCallback()

    data class LoginSuccess(
        val hasAcceptedChildTerms: Boolean
    ) : WebViewCallback()

    object Consent : WebViewCallback()

    object ConfirmResidency : WebViewCallback()

    object ConsentRequirements : WebViewCallback()
}
