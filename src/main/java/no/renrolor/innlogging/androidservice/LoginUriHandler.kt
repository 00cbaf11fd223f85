/*
 * Builds the Android web view addresses for the login service's pages, such as sign-in, consent,
 * logout, residency and child profiles. Each public method asks the LoginServiceApi for a request,
 * takes only that request's URL, and passes it through parseAndAddParams. That step merges in
 * caller parameters, adds the new-look flag and adds a default display value. Some pages are then
 * wrapped in the password page when the config reports a child app. The callback and exit
 * addresses are computed once at construction from the configured base URL and passed to the
 * endpoints as return targets.
 */
package no.renrolor.innlogging.androidservice

import android.net.Uri
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.util.LoginUriHelper
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Requirement
import no.renrolor.innlogging.library.model.Requirements
import no.renrolor.innlogging.library.repository.login.LoginServiceApi
import java.net.URLEncoder

class LoginUriHandler(private val api: LoginServiceApi, private val config: NrkConfig) {

    /**
     * Set once in init from the base URL, so a later change to config.loginConfiguration.baseUrl
     * is not picked up by this instance; the same holds for the other address fields below.
     */
    val consentCallbackUrl: String

    val logoutExitUrl: String

    val ssoLoggedInExitUrl: String

    val residencyCallbackUrl: String

    val telteRoExitUrl: String

    val deeplinkCallbackUrl: String

    val closeWebViewExitUrl: String

    val childOnboardingAddCallback: String

    val childProfilesCallback: String

    val consentRequirementsCallback: String

    val magicLoginCompleteExitUrl: String

    private val displayKey = "display"

    init {
        consentCallbackUrl = config.loginConfiguration.baseUrl + "/sso/consent/callback/android"
        logoutExitUrl = config.loginConfiguration.baseUrl + "/sso/logout/callback/android"
        ssoLoggedInExitUrl = config.loginConfiguration.baseUrl + "/sso/loggedin/callback/android"
        residencyCallbackUrl = config.loginConfiguration.baseUrl + "/sso/residency/callback/android"
        telteRoExitUrl = config.loginConfiguration.baseUrl + "/sso/teltero/callback/android"
        deeplinkCallbackUrl = config.loginConfiguration.baseUrl + "/sso/deeplink/callback/android"

        childOnboardingAddCallback = config.loginConfiguration.baseUrl + "/sso/complete_child_profile/callback/android"
        childProfilesCallback = config.loginConfiguration.baseUrl + "/sso/child_profiles/callback/android"
        consentRequirementsCallback = config.loginConfiguration.baseUrl + "/sso/consent_requirements/callback/android"

        // Unlike the callbacks above, these two carry no "/sso/.../callback/android" shape;
        // closeWebViewExitUrl is base URL + "/androidclosewebview".
        magicLoginCompleteExitUrl = config.loginConfiguration.baseUrl + "/nextstepcomplete"
        closeWebViewExitUrl = config.loginConfiguration.baseUrl + "/" + CLOSE_WEB_VIEW_CALLBACK_PATH
    }

    // Child apps route these pages through the password page first
    private fun getPasswordProtectedUrl(url: Uri): Uri =
        if (config.isChildApp.invoke()) {
            // The already processed target URL, including its display and new-look parameters, is
            // handed as a plain string to the password endpoint.
            val rawUrl = url.toString()
            // The abort address is derived from config.callbackUri, so cancelling the password
            // step returns to the app callback rather than to the target page.
            val abortCallbackUri = config.callbackUri.let { LoginUriHelper.abortCallbackUri(it).toString() }
            val newUrl = api.password(rawUrl, abortCallbackUri).request().url.toString()
            // The wrapping password URL gets its own display and new-look parameters, but the
            // caller's additional parameters are not reapplied at this level.
            val newUri = parseAndAddParams(newUrl)
            newUri
        } else {
            url
        }

    /**
     * Takes an arbitrary URL string and makes it end in the close-web-view path unless it already
     * has an exit address.
     */
    fun addCloseWebViewExitUrl(
        url: String,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()
    ): Uri {
        val uri = Uri.parse(url)
        val uriBuilder = uri.buildUpon()
        // Keep an exit url the caller already set
        if (uri.getQueryParameter("encodedExitUrl") == null) {
            // The path has no characters URLEncoder changes, so the value stays
            // "androidclosewebview"; appendQueryParameter then applies its own encoding. An
            // "encodedExitUrl" entry in additionalUrlParameters still overrides this one, because
            // parseAndAddParams prefers caller values.
            uriBuilder.appendQueryParameter("encodedExitUrl", URLEncoder.encode(CLOSE_WEB_VIEW_CALLBACK_PATH, "utf-8"))
        }
        return parseAndAddParams(uriBuilder.build().toString(), additionalUrlParameters)
    }

    fun doLoginBeforeUrlAction(
        nonce: String,
        codeChallenge: String,
        callbackUri: String,
        nrkSessionId: String?,
        state: String,
        debugFlag: String? = null
    ): Uri {
        // Starts from the configured acr values, merges in the flag that hides the login
        // confirmation, then adds the session value, which may be built from a null id.
        val acrValues = config.acrValues
            .merge(listOf(AcrValue.DontShowLoginConfirmation))
            .copyAndAdd(AcrValue.NrkSession(nrkSessionId))
        val call = api.getAuth(
            clientId = config.clientIdAndSecret.clientId, redirectUri = callbackUri,
            scope = config.loginScope.scope, state = state, nonce = nonce,
            codeChallenge = codeChallenge, acrValues = acrValues.valuesString, debug = debugFlag,
            deviceName = config.deviceName
        )
        // The request's URL already carries the authorization query; nothing here sends the
        // request.
        val loginUrl = call.request().url.toString()

        return parseAndAddParams(loginUrl)
    }

    /**
     * Password protected for child apps; the caller's additional parameters are applied to the
     * inner edit URL before any wrapping.
     */
    fun getEditUserUrl(nrkSessionId: String?, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()): Uri =
        getPasswordProtectedUrl(parseAndAddParams(api.getEdit(nrkSessionId).request().url.toString(),
            additionalUrlParameters))

    fun getClaimResidencyUrl(nrkSessionId: String?, debugFlag: String? = null): Uri =
        parseAndAddParams(api.getNorwegianResidencyAuthorization(exitUrl = residencyCallbackUrl, debug = debugFlag, nrkSession = nrkSessionId).request().url.toString())

    fun getTelteRoUrl(nrkSessionId: String?): Uri =
        parseAndAddParams(api.getTelteRo(nrkSessionId, telteRoExitUrl, true).request().url.toString())

    /**
     * Password protected, whereas getAddChildProfileOnboarding below uses the same callback but is
     * never wrapped.
     */
    fun getAddChildProfile(
        nrkSessionId: String?,
        avatar: String? = null,
        color: String? = null,
        debugFlag: String? = null
    ): Uri =
        getPasswordProtectedUrl(parseAndAddParams(api.getAddChildProfile(
            avatar,
            color,
            childOnboardingAddCallback,
            debugFlag,
            nrkSession = nrkSessionId).request().url.toString()))

    fun getAddChildProfileOnboarding(
        nrkSessionId: String?,
        avatar: String? = null,
        color: String? = null,
        debugFlag: String? = null
    ): Uri =
        parseAndAddParams(api.getAddChildProfileOnboarding(
            avatar, color, childOnboardingAddCallback, debugFlag, nrkSession = nrkSessionId).request().url.toString())

    fun getChildProfiles(nrkSessionId: String?, debugFlag: String? = null): Uri =
        getPasswordProtectedUrl(parseAndAddParams(api.getChildProfiles(
            childProfilesCallback, debugFlag, nrkSessionId).request().url.toString()))

    fun getEditChildProfileUrl(nrkSessionId: String?, profileId: String): Uri =
        getPasswordProtectedUrl(parseAndAddParams(
            api.getEditChild(profileId, nrkSessionId).request().url.toString()))

    /**
     * requirements.getValues() is sent to the consent endpoint, and the page returns to
     * consentRequirementsCallback.
     */
    fun applyConsentUrl(requirements: Requirements, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()): Uri =
        parseAndAddParams(api.applyConsent(requirements.getValues(), consentRequirementsCallback).request().url.toString(),
            additionalUrlParameters)

    fun getChildOnboardingLoginUrl(
        nonce: String,
        codeChallenge: String,
        callbackUri: String,
        nrkSessionId: String?,
        debugFlag: String? = null
    ): Uri {
        // IntroChildProfiles replaces the confirmation flag used by doLoginBeforeUrlAction, and
        // the fixed state "childOnboardingLogin" marks this flow in the returned callback.
        val acrValues = config.acrValues.merge(listOf(AcrValue.IntroChildProfiles)).copyAndAdd(AcrValue.NrkSession(nrkSessionId))
        return parseAndAddParams(
            api.getAuth(
                clientId = config.clientIdAndSecret.clientId, redirectUri = callbackUri,
                scope = config.loginScope.scope, state = "childOnboardingLogin",
                nonce = nonce, codeChallenge = codeChallenge, acrValues = acrValues.valuesString, debug = debugFlag,
                deviceName = config.deviceName
            ).request().url.toString())
    }

    fun getLoginAndClaimResidencyUrl(
        nonce: String,
        codeChallenge: String,
        callbackUri: String,
        nrkSessionId: String?,
        debugFlag: String? = null
    ): Uri {
        // Asks for login together with the PORTABILITY requirement; no state argument is passed,
        // so the API's own default for state applies.
        val acrValues = config.acrValues.merge(
            listOf(AcrValue.DontShowLoginConfirmation, AcrValue.Requirements(listOf(Requirement.PORTABILITY)))
        ).copyAndAdd(AcrValue.NrkSession(nrkSessionId))
        return parseAndAddParams(api.getAuth(
            clientId = config.clientIdAndSecret.clientId, redirectUri = callbackUri, scope = config.loginScope.scope,
            nonce = nonce, codeChallenge = codeChallenge, acrValues = acrValues.valuesString, debug = debugFlag,
            deviceName = config.deviceName).request().url.toString())
    }

    fun getSSOLoggedInUrl(nrkSessionId: String?, debugFlag: String? = null): Uri =
        parseAndAddParams(api.getSSOLoggedIn(exitUrl = ssoLoggedInExitUrl, productName = config.productNameForSSO, debug = debugFlag, nrkSession = nrkSessionId).request().url.toString())

    /**
     * exitUrl defaults to logoutExitUrl but can be replaced, for example to return to a different
     * page after logout; child apps still go through the password page first.
     */
    fun getLogoutUrl(
        nrkSessionId: String?,
        debugFlag: String? = null,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters(),
        exitUrl:String = logoutExitUrl
    ): Uri =
        getPasswordProtectedUrl(parseAndAddParams(api.getLogout(exitUrl = exitUrl, debug = debugFlag, nrkSession = nrkSessionId).request().url.toString(),
            additionalUrlParameters))

    fun getConsentUrl(userHash: String, nrkSessionId: String?): Uri =
        parseAndAddParams(api.getConsent(userHash, consentCallbackUrl, nrkSessionId).request().url.toString())

    /**
     * Uses the caller's acrValues as given, without the merges done by the other login methods,
     * and passes neither state nor debug.
     */
    fun getAuthUri(
        callbackUri: String,
        nonce: String,
        codeChallenge: String,
        acrValues: AcrValues,
        additionalUrlParameters: AdditionalUrlParameters?
    ): Uri =
        parseAndAddParams(api.getAuth(
            clientId = config.clientIdAndSecret.clientId, redirectUri = callbackUri, scope = config.loginScope.scope,
            nonce = nonce, codeChallenge = codeChallenge, acrValues = acrValues.valuesString, deviceName = config.deviceName
        ).request().url.toString(), additionalUrlParameters)

    fun getAuthLoginUri(
        callbackUri: String,
        nonce: String,
        codeChallenge: String,
        acrValues: AcrValues,
        additionalUrlParameters: AdditionalUrlParameters?
    ): Uri {
        val url = getAuthUri(
            callbackUri,
            nonce,
            codeChallenge,
            acrValues,
            additionalUrlParameters
        ).toString()

        // Plain text removal of the exact substrings "&prompt=login" and "&display=touch"; the
        // display default that parseAndAddParams adds is therefore dropped again here. A parameter
        // with another value, or one not preceded by "&", is kept.
        return url
            .replace("&prompt=login", "")
            .replace("&display=touch", "")
            .let(Uri::parse)
    }

    /**
     * Central post-processing step used by every URL method here. Caller values override
     * same-named query parameters, and all other parameters are kept.
     */
    fun parseAndAddParams(
        url: String,
        additionalUrlParameters: AdditionalUrlParameters? = null
    ): Uri {
        val uri = Uri.parse(url)
        val uriBuilder = uri.buildUpon()
        // The query is rebuilt only when extra parameters exist. Existing keys keep their order
        // and new keys follow. For "?a=1&b=2" with {b: 3, c: 4}, the result is "?a=1&b=3&c=4".
        if (additionalUrlParameters != null && !additionalUrlParameters.parameters.isEmpty()) {
            uriBuilder.clearQuery()
            val keys = uri.queryParameterNames.toMutableSet()
            keys.addAll(additionalUrlParameters.parameters.keys)
            for (key in keys) {
                var value = additionalUrlParameters.parameters[key]
                // getQueryParameter returns only the first value, so a key that appeared several
                // times in the original query is reduced to one entry once the query is rebuilt.
                if (value == null) value = uri.getQueryParameter(key)
                uriBuilder.appendQueryParameter(key, value)
            }
        }
        if (config.newLook) {
            // Appended unconditionally, so a URL that already has "new-look" gets it a second
            // time.
            uriBuilder.appendQueryParameter("new-look", "true")
        }
        // "display=touch" is a default only: it is skipped when the URL or the caller's parameters
        // already name a display. For "?display=page" the value stays "page".
        if (uri.getQueryParameter(displayKey) == null) {
            if (additionalUrlParameters == null || additionalUrlParameters.parameters == null || !additionalUrlParameters.parameters.containsKey(
                    displayKey
                )
            ) uriBuilder.appendQueryParameter(displayKey, "touch")
        }
        return uriBuilder.build()
    }

    companion object {
        /**
         * Shared with addCloseWebViewExitUrl and used as the last path segment of
         * closeWebViewExitUrl, so both refer to the same address.
         */
        const val CLOSE_WEB_VIEW_CALLBACK_PATH = "androidclosewebview"
    }
}
