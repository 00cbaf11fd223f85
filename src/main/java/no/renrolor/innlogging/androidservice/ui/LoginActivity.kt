/*
 * Runs account web flows inside a WebView. It reads a LoginNavigation from the launching intent,
 * builds the start URL for that case through LoginUriHandler, and watches every navigation the
 * page makes. onCreate first clears all cookies, and only when that finishes does it install the
 * WebViewClient and load the start URL, so each flow starts without earlier web cookies. handleUri
 * intercepts navigations to known exit or callback URLs and turns them into app callback URIs for
 * startAndFinish, or into flow events followed by finish(). Flows that need a fresh login create a
 * nonce and code verifier in a coroutine, and whenever a refresh token is present, every loadUrl
 * call sends it as a Bearer header.
 */
package no.renrolor.innlogging.androidservice.ui

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import timber.log.Timber
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionContract
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResultCode
import no.renrolor.innlogging.androidservice.activityresult.login
import no.renrolor.innlogging.core.navigation.LoginNavigation
import no.renrolor.innlogging.core.util.LoginUriHelper
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.R
import no.renrolor.innlogging.library.extensions.startAndFinish
import no.renrolor.innlogging.library.logincolor.ColorMode
import no.renrolor.innlogging.library.logincolor.LoginColorProvider
import no.renrolor.innlogging.library.magic.MagicAndQrLoginFlowProvider
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Requirements
import no.renrolor.innlogging.library.model.WebViewLoginResult
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.verify.CodeVerifierProvider

class LoginActivity : AppCompatActivity() {
    private val loginUriHandler: LoginUriHandler by inject()
    private val config: NrkConfig by inject()
    private val nonceProvider: NonceProvider by inject()
    private val codeVerifierProvider: CodeVerifierProvider by inject()
    private val loginColorProvider: LoginColorProvider by inject()
    private val closeHandler = LoginActivityCloseHandler()

    /**
     * Resolved on first access from the bundle extra under LOGIN_NAVIGATION_BUNDLE_ARGUMENT and
     * then cached for the activity's lifetime. If the bundle or the parcelable is missing it
     * throws IllegalStateException. Since the flows, abort, loadUrl and handleUri all read it, an
     * intent without it fails as soon as any of them runs.
     */
    internal val loginNavigation: LoginNavigation by lazy {
        // Android 13 (TIRAMISU) and later use the typed getParcelable overload; older versions
        // fall back to the deprecated untyped one, which is why the deprecation warning is
        // suppressed below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                ?.getParcelable("LOGIN_NAVIGATION_MODEL_KEY", LoginNavigation::class.java)
                ?: throw IllegalStateException("The intent does not have a LoginNavigation")
        } else {
            @Suppress("DEPRECATION")
            intent.getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                ?.getParcelable<LoginNavigation>("LOGIN_NAVIGATION_MODEL_KEY")
                ?: throw IllegalStateException("The intent does not have a LoginNavigation")
        }
    }

    internal val loginService: LoginService by inject()

    /**
     * Receives the outcome of the login launched through activityResultLauncher. Only RESULT_OK
     * with a non-null URI continues the flow. RESULT_OK without a URI does nothing here, and the
     * other codes close the activity.
     */
    internal val handleResult: (LoginInteractionResult) -> Unit = { result ->
        Timber.tag("AuthTabResult")
        Timber.d("Result received: ${result.resultCode} - ${result.resultUri}")
        val resultCode = result.resultCode
        when (resultCode) {
            LoginInteractionResultCode.RESULT_OK -> {
                if (result.resultUri != null) {
                    // Runs in the activity's lifecycleScope, so this work is cancelled if the
                    // activity is destroyed before it completes.
                    lifecycleScope.launch {
                        // The result URI is wrapped as an ACTION_VIEW intent for
                        // handleWebViewCallback. An InvalidUri result is only logged, and the code
                        // below still runs.
                        loginService.handleWebViewCallback(Intent(Intent.ACTION_VIEW, result.resultUri)).also {
                            if (it is WebViewLoginResult.InvalidUri) {
                                Timber.e(IllegalStateException("Got InvalidUri when handling login result for ${result.resultUri}"))
                            }
                        }
                        // Only an auth-tab deep link has a page to continue to: after login, its
                        // webViewUrl is loaded with the params added by parseAndAddParams. Any
                        // other navigation type is logged as an error and the activity closes.
                        val loginNavigation = (loginNavigation as? LoginNavigation.AuthTabFromDeepLink)
                        if (loginNavigation != null) {
                            val url = loginUriHandler
                                .parseAndAddParams(loginNavigation.webViewUrl).toString()
                            loadUrl(url)
                        } else {
                            Timber.e(IllegalStateException("Login navigation was not auth tab: ${this@LoginActivity.loginNavigation}"))
                            finish()
                        }
                    }
                }
            }
            // The user left the login without finishing it, so the activity closes with no further
            // handling.
            LoginInteractionResultCode.RESULT_CANCELLED -> finish()
            // Both failure codes are logged at error level as an IllegalStateException carrying
            // the code and URI, then the activity closes.
            LoginInteractionResultCode.RESULT_VERIFICATION_FAILED, LoginInteractionResultCode.RESULT_UNKNOWN -> {
                val msg = "Login result got verification failed or unknown (${result.resultCode}): ${result.resultUri}"
                Timber.e(IllegalStateException(msg))
                finish()
            }
        }
    }
    /**
     * Registered while the activity is being constructed, which meets the rule that result
     * launchers be registered before the activity is started. Every result is forwarded to
     * handleResult.
     */
    private val activityResultLauncher = registerForActivityResult(LoginInteractionContract()) { handleResult(it) }

    /**
     * Assigned in onCreate from the layout. Every use goes through a safe call, so if the view is
     * absent, loading pages, back handling and abort all do nothing.
     */
    private var loginWebView: WebView? = null

    /**
     * Closes through LoginActivityCloseHandler, handing it the WebView, config and callback path.
     * Only a WebViewUrl navigation supplies an abortUrl to visit while closing; all others pass
     * null. Nothing happens when loginWebView is null.
     */
    private fun abort() {
        loginWebView?.let {
            closeHandler.closeActivity(
                webView = it,
                activity = this,
                config = config,
                callbackPath = loginNavigation.callbackPath,
                pageToVisitWhenClosingCurrentView = (loginNavigation as? LoginNavigation.WebViewUrl)?.abortUrl
            )
        }
    }

    /**
     * The parameter is the same navigation narrowed to AddChildProfile, used for its color and
     * avatar. The session id is read from the activity's property via this.loginNavigation, and a
     * missing session passes a null id to getAddChildProfile.
     */
    private fun addChildProfile(loginNavigation: LoginNavigation.AddChildProfile) {
        val color = loginNavigation.profileColor
        val avatar = loginNavigation.profileAvatar
        val sessionId = this.loginNavigation.nrkSession?.id
        val url = loginUriHandler
            .getAddChildProfile(sessionId, avatar, color).toString()
        loadUrl(url)
    }

    /**
     * Follows the same pattern as addChildProfile, but builds the onboarding variant of the
     * add-child-profile URL.
     */
    private fun addChildProfileOnboarding(loginNavigation: LoginNavigation.AddChildProfileOnboarding) {
        val color = loginNavigation.profileColor
        val avatar = loginNavigation.profileAvatar
        val sessionId = this.loginNavigation.nrkSession?.id
        val url = loginUriHandler
            .getAddChildProfileOnboarding(sessionId, avatar, color).toString()
        loadUrl(url)
    }

    /**
     * Builds the ACR values for the authorize request. It starts from config.acrValues, adds the
     * NrkSession value (whose id may be null), then AddProfile, then each additional value from
     * the OpenLogin model in iteration order. Each copyAndAdd returns a new AcrValues, so the
     * result is reassigned at every step. For example, with two additional values the chain makes
     * four copyAndAdd calls: session, AddProfile, then the two extras.
     */
    private fun createLoginAcrValues(openLoginNavigationModel: LoginNavigation.OpenLogin): AcrValues {
        return config.acrValues
            .copyAndAdd(AcrValue.NrkSession(loginNavigation.nrkSession?.id))
            .copyAndAdd(AcrValue.AddProfile)
            .let { acrValues ->
                var newAcrValues = acrValues
                openLoginNavigationModel.additionalAcrValues.values.forEach {
                    newAcrValues = newAcrValues.copyAndAdd(it)
                }
                newAcrValues
            }
    }

    /**
     * A refresh token means the user is already signed in, so the deep-link page loads at once.
     * Without one, login runs through activityResultLauncher, and handleResult loads the same page
     * after RESULT_OK.
     */
    private fun handleAuthTabDeeplink(loginNavigation: LoginNavigation.AuthTabFromDeepLink) {
        val refreshToken = this.loginNavigation.refreshToken
        if (refreshToken != null) {
            val url = loginUriHandler.parseAndAddParams(loginNavigation.webViewUrl).toString()
            loadUrl(url)
        } else {
            // login is invoked inside a lifecycle coroutine. Its outcome is not returned here but
            // delivered to handleResult through the registered launcher.
            lifecycleScope.launch { activityResultLauncher.login(this@LoginActivity) }
        }
    }

    /**
     * Same split as handleAuthTabDeeplink, but without a refresh token the login runs inside the
     * WebView itself. A fresh nonce and code challenge go into a URL from doLoginBeforeUrlAction
     * with state resolveDeepLink, and later navigations pass through handleUri like every other.
     */
    private fun handleDeeplink(loginNavigation: LoginNavigation.WebViewFromDeepLink) {
        val refreshToken = this.loginNavigation.refreshToken
        if (refreshToken != null) {
            val url = loginUriHandler.parseAndAddParams(loginNavigation.webViewUrl).toString()
            loadUrl(url)
        } else {
            lifecycleScope.launch {
                val nonce = nonceProvider.createNonce()
                val codeVerifier = codeVerifierProvider.createCodeVerifier()

                // Only the nonce's current value and the verifier's challenge are put into the
                // URL.
                val url = loginUriHandler.doLoginBeforeUrlAction(
                    nonce = nonce.current,
                    codeChallenge = codeVerifier.challenge,
                    callbackUri = config.callbackUri.toString(),
                    nrkSessionId = this@LoginActivity.loginNavigation.nrkSession?.id,
                    state = "resolveDeepLink"
                ).toString()

                loadUrl(url)
            }
        }
    }

    /**
     * Decides whether the activity takes over a navigation. True means the WebView must not load
     * the URI because it was handled here; false lets the WebView load it. Branches are tested in
     * order and the first match wins, so a URL containing several markers goes to the earliest
     * one.
     */
    private fun handleUri(uri: Uri): Boolean {
        val callbackUri = config.callbackUri.toString()

        when {
            // The close-webview exit marker is checked before the scheme test, so it applies to
            // any scheme. It signals onWebViewAborted and finishes once the emit returns.
            uri.toString().contains(loginUriHandler.closeWebViewExitUrl) -> {
                lifecycleScope.launch {
                    getKoin().get<MagicAndQrLoginFlowProvider>().onWebViewAborted.emit(Unit)
                    finish()
                }

                // True is returned right away, while the emit and finish still run in the launched
                // coroutine.
                return true
            }
            // Web navigations are intercepted only when they carry a known exit or callback
            // marker; anything else falls through to return false and loads normally.
            uri.scheme == "https" || uri.scheme == "http" -> {
                // Handle certain deeplinks
                when {
                    // Matched by exact string equality, unlike the contains checks below, so this
                    // URL with extra query parameters appended would not match.
                    uri.toString() == loginUriHandler.magicLoginCompleteExitUrl -> {
                        lifecycleScope.launch {
                            getKoin().get<MagicAndQrLoginFlowProvider>().magicOrQrLoginCompleteFlow.emit(Unit)
                            finish()
                        }

                        return true
                    }
                    // Each callback branch from here on maps a web marker to an app callback URI.
                    // The URI is built from config.callbackUri and the navigation's callbackPath,
                    // then passed to startAndFinish.
                    uri.toString().contains(loginUriHandler.consentCallbackUrl) -> {
                        val newUri = LoginUriHelper.consentCallbackUri(
                                callbackUri = callbackUri,
                                path = loginNavigation.callbackPath
                            )
                        startAndFinish(uri = newUri)
                        return true
                    }
                    uri.toString().contains(loginUriHandler.logoutExitUrl) -> {
                        val newUri = LoginUriHelper.logoutCallbackUri(
                                callbackUri = callbackUri,
                                path = loginNavigation.callbackPath
                            )
                        startAndFinish(uri = newUri)
                        return true
                    }
                    // The SSO logged-in exit needs no callback URI; the activity simply finishes.
                    uri.toString().contains(loginUriHandler.ssoLoggedInExitUrl) -> {
                        finish()
                        return true
                    }
                    uri.toString().contains(loginUriHandler.residencyCallbackUrl) -> {
                        val newUri = LoginUriHelper.completeResidencyCallbackUri(
                                callbackUri = callbackUri,
                                path = loginNavigation.callbackPath
                            )
                        startAndFinish(uri = newUri)
                        return true
                    }
                    uri.toString().contains(loginUriHandler.childOnboardingAddCallback) -> {
                        val newUri = LoginUriHelper.childOnboardingAddCallbackUri(
                                callbackUri = callbackUri,
                                path = loginNavigation.callbackPath
                            )
                        startAndFinish(uri = newUri)
                        return true
                    }
                    uri.toString().contains(loginUriHandler.childProfilesCallback) -> {
                        val newUri = LoginUriHelper.childProfilesCallbackUri(
                                callbackUri = callbackUri,
                                path = loginNavigation.callbackPath
                            )
                        startAndFinish(uri = newUri)
                        return true
                    }
                    uri.toString().contains(loginUriHandler.consentRequirementsCallback) -> {
                        val newUri = LoginUriHelper.consentRequirementCallbackUri(
                                callbackUri = callbackUri,
                                path = loginNavigation.callbackPath
                            )
                        startAndFinish(uri = newUri)
                        return true
                    }
                    uri.toString().contains(loginUriHandler.telteRoExitUrl) -> {
                        val newUri = LoginUriHelper.telteRoCallbackUri(
                                callbackUri = callbackUri,
                                path = loginNavigation.callbackPath
                            )
                        startAndFinish(uri = newUri)
                        return true
                    }
                    uri.toString().contains(loginUriHandler.deeplinkCallbackUrl) -> {
                        val newUri = LoginUriHelper.deepLinkCallbackUri(
                                callbackUri = callbackUri,
                                path = loginNavigation.callbackPath
                            )
                        startAndFinish(uri = newUri)
                        return true
                    }
                }

                // No marker matched, so the WebView loads the https or http page itself.
                return false
            }
            else -> {
                // Any other scheme, such as a custom app scheme, becomes a local callback URI with
                // the callback path. It is sent to startAndFinish together with the navigation
                // model, so the WebView never loads it.
                val newUri = LoginUriHelper.localCallbackUri(
                    uri = uri,
                    path = loginNavigation.callbackPath
                )
                startAndFinish(uri = newUri, navigationModel = loginNavigation)

                return true
            }
        }
    }

    /**
     * Chooses the first page for the navigation type; called only after cookies have been cleared.
     * Branches that need a nonce and code verifier run in lifecycleScope, so their URL loads
     * asynchronously; the rest load immediately.
     */
    private fun loadInitialUrl(loginNavigation: LoginNavigation) {
        val model = loginNavigation

        when (model) {
            is LoginNavigation.OpenLogin -> lifecycleScope.launch {
                // A fresh nonce and code verifier are created for each attempt. The authorize URI
                // carries the callback URI, the nonce, the code challenge, the ACR values from
                // createLoginAcrValues and any extra URL parameters from the model.
                val nonce = nonceProvider.createNonce()
                val codeVerifier = codeVerifierProvider.createCodeVerifier()

                val url = loginUriHandler.getAuthUri(
                    callbackUri = config.callbackUri.toString(),
                    nonce = nonce.current,
                    codeChallenge = codeVerifier.challenge,
                    acrValues = createLoginAcrValues(model),
                    additionalUrlParameters = model.additionalUrlParameters
                ).toString()

                loadUrl(url)
            }
            is LoginNavigation.LogOut -> {
                // The sign-out and edit-user pages take the session id from the activity's
                // navigation, which is null when there is no session.
                val url = loginUriHandler.getLogoutUrl(
                    nrkSessionId = this.loginNavigation.nrkSession?.id,
                    additionalUrlParameters = model.additionalUrlParameters
                ).toString()
                loadUrl(url)
            }
            is LoginNavigation.EditUser -> {
                val url = loginUriHandler.getEditUserUrl(
                    nrkSessionId = this.loginNavigation.nrkSession?.id,
                    additionalUrlParameters = model.additionalUrlParameters
                ).toString()
                loadUrl(url)
            }
            is LoginNavigation.EditChildProfile -> {
                // Unlike the neighbouring branches, the session is read from the narrowed model,
                // which here is the same object as the activity's navigation.
                val url = loginUriHandler.getEditChildProfileUrl(
                    nrkSessionId = model.nrkSession?.id, // can be null
                    profileId = model.profileId
                ).toString()
                loadUrl(url)
            }
            is LoginNavigation.Consent -> {
                val url = loginUriHandler.getConsentUrl(model.consentInfo, this.loginNavigation.nrkSession?.id).toString()
                loadUrl(url)
            }
            is LoginNavigation.ConfirmResidency -> startResidencyConfirmationFlow()
            is LoginNavigation.ChildOnboarding -> startChildOnboardingLogin()
            is LoginNavigation.AddChildProfile -> addChildProfile(model)
            is LoginNavigation.AddChildProfileOnboarding -> addChildProfileOnboarding(model)
            is LoginNavigation.ChildProfiles -> startChildProfilesFlow()
            is LoginNavigation.SSOLoggedIn -> {
                val url = loginUriHandler.getSSOLoggedInUrl(this.loginNavigation.nrkSession?.id).toString()
                loadUrl(url)
            }
            is LoginNavigation.ApplyConsentRequirements -> {
                // The model's requirements are converted by Requirements.map before
                // applyConsentUrl builds the page URL with the extra parameters.
                val requirements = Requirements.map(model.requirements)
                val url = loginUriHandler.applyConsentUrl(requirements, model.additionalUrlParameters).toString()

                loadUrl(url)
            }
            is LoginNavigation.TelteRo -> {
                startSelectTelteRoFlow()
            }
            is LoginNavigation.WebViewUrl -> loadUrl(model.webViewUrl)
            is LoginNavigation.OpenWebViewAddCloseWebViewExitUrl -> {
                // The model's URL is passed through addCloseWebViewExitUrl, together with its
                // extra parameters, before it is loaded.
                loadUrl(
                    loginUriHandler.addCloseWebViewExitUrl(
                        url = model.webViewUrl,
                        additionalUrlParameters = model.additionalUrlParameters
                    ).toString()
                )
            }
            is LoginNavigation.WebViewFromDeepLink -> handleDeeplink(model)
            is LoginNavigation.AuthTabFromDeepLink -> handleAuthTabDeeplink(model)
        }
    }

    /**
     * Every page load goes through here. When the navigation carries a refresh token, it is sent
     * as an Authorization Bearer header. WebView applies such headers to this request only, not to
     * later navigations the page makes. Does nothing if loginWebView is null.
     */
    internal fun loadUrl(url: String) {
        val refreshToken = loginNavigation.refreshToken
        val headers = if (refreshToken != null) {
            mapOf("Authorization" to "Bearer $refreshToken")
        } else {
            emptyMap()
        }

        loginWebView?.loadUrl(url, headers)
    }

    /**
     * Paints the status bar, navigation bar and root view in the background color, and tints the
     * close button with the foreground color.
     */
    private fun setToolbarAndStatusBarColors(
        closeButton: ImageButton,
        foregroundColor: Int,
        backgroundColor: Int,
        isLightTheme: Boolean
    ) {
        // Full backgrounds
        window.statusBarColor = backgroundColor
        window.navigationBarColor = backgroundColor

        ActivityCompat.requireViewById<View>(this, R.id.login_activity_root).setBackgroundColor(backgroundColor)

        closeButton.setColorFilter(foregroundColor)

        // Status and navigation bar icons
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Light appearance means dark system-bar icons, so a light theme keeps the icons readable
        // on its light background.
        insetsController.isAppearanceLightStatusBars = isLightTheme
        insetsController.isAppearanceLightNavigationBars = isLightTheme
    }

    /**
     * Hides the action bar, wires the close button to abort and applies the colors. Colors come
     * from loginColorProvider for config.newLook inside a coroutine, so the layout's own look
     * shows until that call returns.
     */
    private fun setupToolbar() {
        supportActionBar?.hide()
        val closeButton = ActivityCompat.requireViewById<ImageButton>(this, R.id.close_button)

        closeButton.setOnClickListener { abort() }

        val toolbarBackground = ActivityCompat.requireViewById<View>(this, R.id.toolbar_bg)
        // Push the toolbar background below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(toolbarBackground) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // The top margin follows the system bar inset: for example, a 24 px status bar gives a
            // 24 px margin, keeping the toolbar background clear of it. Returning CONSUMED stops
            // these insets from reaching the view's children.
            view.updateLayoutParams<MarginLayoutParams> { topMargin = systemBars.top }

            WindowInsetsCompat.CONSUMED
        }

        lifecycleScope.launch {
            val fallbackColors = loginColorProvider.getLoginColors(config.newLook)

            // A null result means no provided colors, so the resource defaults with a light theme
            // are used instead. Color.parseColor throws IllegalArgumentException for a string it
            // cannot parse.
            if (fallbackColors != null) {
                setToolbarAndStatusBarColors(
                    closeButton = closeButton,
                    foregroundColor = Color.parseColor(fallbackColors.foreground),
                    backgroundColor = Color.parseColor(fallbackColors.background),
                    isLightTheme = fallbackColors.mode == ColorMode.LIGHT
                )
            } else {
                setToolbarAndStatusBarColors(
                    closeButton = closeButton,
                    foregroundColor = getColor(R.color.login_default_foreground),
                    backgroundColor = getColor(R.color.login_default_background),
                    isLightTheme = true
                )
            }
        }
    }

    /**
     * Removing all cookies is asynchronous. The WebView is configured and the first URL loaded
     * only in its completion callback, so the start page never sees earlier cookies. flush writes
     * the cookie store to persistent storage.
     */
    private fun setupWebViewClient() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies { startWebViewClientOnCookiesCleared() }
        cookieManager.flush()
    }

    /**
     * Logs each navigation the WebView offers, then defers to handleUri for the decision.
     */
    private fun shouldWebViewOverrideUrl(uri: Uri): Boolean {
        Timber.d("WebView callback: $uri")
        return handleUri(uri)
    }

    /**
     * Shown instead of the login flow when no client id is configured; its only button closes the
     * activity.
     */
    private fun showDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.create_account_from_app_message)
            .setPositiveButton("OK") { dialog, _ ->
                finish()
            }
            .show()
    }

    /**
     * Child onboarding always starts with a login: a fresh nonce and code challenge, the callback
     * URI and the session id all go into the URL.
     */
    private fun startChildOnboardingLogin() {
        lifecycleScope.launch {
            val nonce = nonceProvider.createNonce()
            val codeVerifier = codeVerifierProvider.createCodeVerifier()

            val url = loginUriHandler
                .getChildOnboardingLoginUrl(
                    nonce = nonce.current,
                    codeChallenge = codeVerifier.challenge,
                    callbackUri = config.callbackUri.toString(),
                    nrkSessionId = loginNavigation.nrkSession?.id
                ).toString()

            loadUrl(url)
        }
    }

    /**
     * Loads the child profiles page for the current session; no nonce or code verifier is needed.
     */
    private fun startChildProfilesFlow() {
        val url = loginUriHandler.getChildProfiles(nrkSessionId = loginNavigation.nrkSession?.id).toString()
        loadUrl(url)
    }

    private fun startClaimResidencyFlow() {
        val url = loginUriHandler.getClaimResidencyUrl(loginNavigation.nrkSession?.id).toString()
        loadUrl(url)
    }

    private fun startLoginAndClaimResidencyFlow() {
        lifecycleScope.launch {
            val nonce = nonceProvider.createNonce()
            val codeVerifier = codeVerifierProvider.createCodeVerifier()

            val url = loginUriHandler
                .getLoginAndClaimResidencyUrl(
                    nonce = nonce.current,
                    codeChallenge = codeVerifier.challenge,
                    callbackUri = config.callbackUri.toString(),
                    nrkSessionId = loginNavigation.nrkSession?.id
                ).toString()

            loadUrl(url)
        }
    }

    /**
     * A refresh token means the user is signed in, so only the claim page loads. Otherwise the
     * combined login-and-claim flow runs with a fresh nonce and code verifier.
     */
    private fun startResidencyConfirmationFlow() {
        if (loginNavigation.refreshToken != null) {
            startClaimResidencyFlow()
        } else {
            startLoginAndClaimResidencyFlow()
        }
    }

    /**
     * Uses the same token split as the residency flow. With a token the page loads directly;
     * without one, a login URL is built through doLoginBeforeUrlAction with state
     * telteRoLoginState.
     */
    private fun startSelectTelteRoFlow() {
        val refreshToken = loginNavigation.refreshToken
        if (refreshToken != null) {
            val url = loginUriHandler.getTelteRoUrl(nrkSessionId = loginNavigation.nrkSession?.id).toString()

            loadUrl(url)
        } else {
            lifecycleScope.launch {
                val nonce = nonceProvider.createNonce()
                val codeVerifier = codeVerifierProvider.createCodeVerifier()

                val url = loginUriHandler
                    .doLoginBeforeUrlAction(
                        nonce = nonce.current,
                        codeChallenge = codeVerifier.challenge,
                        callbackUri = config.callbackUri.toString(),
                        nrkSessionId = loginNavigation.nrkSession?.id,
                        state = "telteRoLoginState"
                    ).toString()

                loadUrl(url)
            }
        }
    }

    /**
     * Turns on JavaScript and DOM storage for the web pages. The client overrides only the
     * WebResourceRequest form of shouldOverrideUrlLoading.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun startWebViewClientOnCookiesCleared() {
        loginWebView?.let {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true

            it.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A null request is not intercepted, so the WebView loads it.
                    return if (request != null) shouldWebViewOverrideUrl(request.url) else false
                }
            }

            // The start page loads only after the client is installed, so its redirects already
            // pass through handleUri.
            loadInitialUrl(loginNavigation)
        }
    }

    /**
     * Order matters here: the layout must be set before the views are looked up. With a blank or
     * missing client id only the dialog is shown, so no toolbar, cookie clearing, WebView setup or
     * back handling is installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        loginWebView = findViewById(R.id.loginWebView)

        if (config.clientIdAndSecret.clientId.isNullOrBlank()) {
            showDialog()
        } else {
            setupToolbar()
            setupWebViewClient()

            onBackPressedDispatcher.addCallback {
                // Let the WebView navigate back if it can
                if (loginWebView != null && loginWebView?.canGoBack() == true) {
                    loginWebView?.goBack()
                    return@addCallback
                }

                // On the first page, back closes the flow through abort, the same path the close
                // button takes.
                abort()
            }
        }
    }

    companion object {
        const val RETURN_RESULT_EXTRA = "no.renrolor.innlogging.returnResult"
    }
}
