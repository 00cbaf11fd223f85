/*
 * Builds the callback URIs of the login flow and reads code and state back from them. Each builder
 * parses a base URI and appends the optional path segment when it is non-empty. It then marks the
 * URI's purpose with either a fixed trailing segment or a state query parameter. The state written
 * here must stay the same string that LoginQueryParams compares.
 */
package no.renrolor.innlogging.core.util

import android.net.Uri

import no.renrolor.innlogging.library.model.NrkConfig

object LoginUriHelper {
    const val RESOLVE_DEEPLINK_STATE = "resolveDeepLink"
    const val ABORT_STATE = "abort"
    const val ADD_LATER = "AddLater"
    const val NEWS_REGION_LOGIN_STATE = "telteRoLoginState"
    private const val STATE_PARAM = "state"
    private const val CODE_PARAM = "code"

    /**
     * Except for STATE_PARAM and CODE_PARAM, the *_PARAM values are appended as path segments, not
     * as query keys.
     */
    const val DEEP_LINK_PARAM = "deep_link"
    const val NEWS_REGION_PARAM = "news_region"
    const val CONSENT_REQUIREMENTS_PARAM = "consent_requirements"
    private const val CONSENT_PARAM = "consent"
    private const val RESIDENCY_PARAM = "residency"
    const val LOGOUT_PARAM = "logout"
    const val CHILD_ONBOARDING_LOGIN_STATE = "childOnboardingLogin"
    const val CHILD_PROFILES_DONE_STATE = "childProfilesDone"
    internal const val CHILD_ONBOARDING_ADD_PARAM = "complete_child_profile"

    fun getQueryParams(uri: Uri?) =
        LoginQueryParams(
            uri?.getQueryParameter(CODE_PARAM).orEmpty(),
            uri?.getQueryParameter(STATE_PARAM)
        )

    fun getDefaultCloseUrl(nrkConfig: NrkConfig): String =
        "${nrkConfig.loginConfiguration.baseUrl}/app/webview/close/android/LoginActivity"

    /**
     * Adds no purpose marker and keeps the existing path and query. A null or empty path returns
     * an equal URI.
     */
    fun localCallbackUri(uri: Uri, path: String?): Uri =
        uri.buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.build()

    fun abortCallbackUri(callbackUri: Uri, path: String? = null): Uri =
        Uri.parse(callbackUri.toString()).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendQueryParameter(STATE_PARAM, ABORT_STATE).build()

    fun consentCallbackUri(callbackUri: String, path: String? = null): Uri =
        Uri.parse(callbackUri).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendPath(CONSENT_PARAM).build()

    fun consentRequirementCallbackUri(callbackUri: String, path: String? = null): Uri =
        Uri.parse(callbackUri).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendPath(CONSENT_REQUIREMENTS_PARAM).build()

    fun deepLinkCallbackUri(callbackUri: String, path: String? = null): Uri =
        Uri.parse(callbackUri).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendPath(DEEP_LINK_PARAM).build()

    /**
     * Marked by state, like abortCallbackUri. When read back, isChildProfilesDone is true.
     */
    fun childProfilesCallbackUri(callbackUri: String, path: String? = null): Uri =
        Uri.parse(callbackUri).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendQueryParameter(STATE_PARAM, CHILD_PROFILES_DONE_STATE).build()

    /**
     * Appends the news_region segment, not NEWS_REGION_LOGIN_STATE, so isTelteRoLogin is false for
     * this URI.
     */
    fun telteRoCallbackUri(callbackUri: String, path: String? = null): Uri =
        Uri.parse(callbackUri).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendPath(NEWS_REGION_PARAM).build()

    fun logoutCallbackUri(callbackUri: String, path: String? = null): Uri =
        Uri.parse(callbackUri).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendPath(LOGOUT_PARAM).build()

    fun completeResidencyCallbackUri(callbackUri: String, path: String? = null): Uri =
        Uri.parse(callbackUri).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendPath(RESIDENCY_PARAM).build()

    fun childOnboardingAddCallbackUri(callbackUri: String, path: String? = null): Uri =
        Uri.parse(callbackUri).buildUpon().apply {
            if (!path.isNullOrEmpty()) {
                appendPath(path)
            }
        }.appendPath(CHILD_ONBOARDING_ADD_PARAM).build()
}
