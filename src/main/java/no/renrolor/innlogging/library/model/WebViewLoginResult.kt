/*
 * Translates web view callback events into a smaller set of login outcomes that callers branch on.
 * The companion's map is the single entry point: both login-step callbacks become a plain
 * LoggedIn, and any callback not listed falls through to Other.
 */
package no.renrolor.innlogging.library.model

import no.renrolor.innlogging.androidservice.ui.WebViewCallback

sealed class WebViewLoginResult {
    object Other : WebViewLoginResult()
    /**
     * hasAcceptedChildTerms is set only from LoginSuccess; results mapped from the deep-link or
     * child-onboarding steps leave it null.
     */
    data class LoggedIn(
        val hasAcceptedChildTerms: Boolean? = null
    ) : WebViewLoginResult()
    object LoggedOut : WebViewLoginResult()
    object InvalidUri : WebViewLoginResult()
    object ConsentRequirements : WebViewLoginResult()
    object Error : WebViewLoginResult()

    companion object {
        fun map(event: WebViewCallback): WebViewLoginResult {
            return when (event) {
                is WebViewCallback.ConsentRequirements -> ConsentRequirements
                is WebViewCallback.Logout -> LoggedOut
                is WebViewCallback.LoginSuccess -> LoggedIn(
                    hasAcceptedChildTerms = event.hasAcceptedChildTerms
                )
                is WebViewCallback.ResolvedDeepLinkLoginStep -> LoggedIn()
                is WebViewCallback.ChildOnboardingLoginStep -> LoggedIn()
                is WebViewCallback.Error -> Error
                else -> Other
            }
        }
    }
}
