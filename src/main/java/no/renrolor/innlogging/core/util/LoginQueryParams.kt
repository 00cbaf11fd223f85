/*
 * Holds the code and state read from a login callback URI and reports which LoginUriHelper state
 * the state equals. Each flag is a case-sensitive equality check, so a null state matches none of
 * them. Because the constants differ, at most one flag is true.
 */
package no.renrolor.innlogging.core.util

data class LoginQueryParams(val code: String, val state: String?) {
    val isResolveDeepLink: Boolean
        get() = state == LoginUriHelper.RESOLVE_DEEPLINK_STATE
    val isAbortState: Boolean
        get() = state == LoginUriHelper.ABORT_STATE
    val isAddLater: Boolean
        get() = state == LoginUriHelper.ADD_LATER
    val isTelteRoLogin: Boolean
        get() = state == LoginUriHelper.NEWS_REGION_LOGIN_STATE
    val isChildOnboardingLogin: Boolean
        get() = state == LoginUriHelper.CHILD_ONBOARDING_LOGIN_STATE
    val isChildProfilesDone: Boolean
        get() = state == LoginUriHelper.CHILD_PROFILES_DONE_STATE
}
