package no.renrolor.innlogging.library

import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.androidservice.ui.CustomTabsBuilder
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.androidservice.ui.WebViewCallback
import no.renrolor.innlogging.androidservice.ui.WebViewCallbackHelper
import no.renrolor.innlogging.androidservice.ui.isLoginUri
import no.renrolor.innlogging.core.NrkSession
import no.renrolor.innlogging.core.TokenUpdateNetworkException
import no.renrolor.innlogging.core.navigation.LoginNavigation
import no.renrolor.innlogging.core.navigation.withLoginNavigation
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.deeplink.DeepLinkHandler
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.magic.MagicLoginHandler
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Requirements
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.model.WebViewLoginResult
import no.renrolor.innlogging.library.repository.login.DeviceCodeLoginHandler
import no.renrolor.innlogging.library.repository.login.LoginError
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.repository.login.LoginResultData
import no.renrolor.innlogging.library.repository.login.LoginState
import no.renrolor.innlogging.library.repository.profile.ProfileRepository
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.OffgridStorage
import no.renrolor.innlogging.library.storage.TimestampStorage
import no.renrolor.innlogging.library.verify.ChromecastInviteCodeApi

/** NRK login service is the primary class for integrating the login library.
 *
 * @property applicationContext application context
 * @property config configuration of the login library
 * */
class LoginService(
    private val applicationContext: Context,
    private val config: NrkConfig
) : KoinComponent {

    private val accountManagerStorage: AccountManagerStorage by inject()
    private val loginRepository: LoginRepository by inject()
    private val accountHandler: AccountHandler by inject()
    private val magicLoginHandler: MagicLoginHandler by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val profileRepository: ProfileRepository by inject()
    private val deviceCodeLoginHandler: DeviceCodeLoginHandler by inject()
    private val webViewCallbackHelper: WebViewCallbackHelper by inject()
    private val chromecastInviteCodeApi: ChromecastInviteCodeApi by inject()
    private val offgridStorage: OffgridStorage by inject()
    private val timestampStorage: TimestampStorage by inject()
    private val loginUrlHandler: LoginUriHandler by inject()
    private val userFlow = MutableStateFlow(LoginResultData.NOT_INITIALIZED)

    init {
        // This runs before the property initializers below it, so anything initializeLogin touches
        // must already be set up; the injected fields above are lazy delegates and resolve on
        // first use.
        if (config.automaticallyLoginAtStartup) initializeLogin()
    }

    /** device code state for the current session */
    val deviceCodeState = this.deviceCodeLoginHandler.deviceCodeState

    /** current NRK session, set by [updateNrkSessionId] **/
    var nrkSession: NrkSession? = null
        private set

    /** state of the user */
    val loggedInUser: StateFlow<LoginResultData>
        get() = userFlow

    /**
     * Stores the failure as a login error on the user state, unless it is a [TokenUpdateNetworkException].
     */
    private fun handleCallbackFailure(failure: Throwable) {
        // Network failures while updating tokens are left out of the user state, so a temporary
        // loss of connectivity does not show up as a login error.
        if (failure !is TokenUpdateNetworkException) {
            // Only the error field is replaced; the rest of the user state and the login state
            // stay as they were.
            userFlow.value = userFlow.value.copy(
                userState = userFlow.value.userState.copy(
                    error = LoginError.fromException(failure)
                )
            )
        }
    }

    private fun initUserStateFlow() {
        // The collector runs in GlobalScope, so it is never cancelled with a screen, and each call
        // to initializeLogin adds another collector on the same flow.
        loginRepository.getLoggedInUser.onEach {
            userFlow.value =
                LoginResultData(
                    userState = it,
                    loginState = LoginState.getLoginState(it)
                )
        }.launchIn(GlobalScope)
    }

    private fun startAddChildProfileWithoutPassword(
        avatar: String? = null,
        color: String? = null,
        callbackPath: String? = null
    ) {
        startLoginWebView(
            LoginNavigation.AddChildProfileOnboarding(avatar.orEmpty(), color.orEmpty(), callbackPath)
        )
    }

    private fun startLoginWebView(
        navigationModel: LoginNavigation,
        flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
        launcher: ActivityResultLauncher<LoginInteraction>? = null
    ) {
        val intent = Intent(applicationContext, LoginActivity::class.java).withLoginNavigation(
            navigationModel
        )
        // When a launcher is given, the launcher carries the navigation model itself and the
        // intent and flags built here go unused.
        if (launcher != null) {
            launcher.launch(LoginInteraction.WebView(navigationModel))
            return
        }
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, which
        // every flag set passed in this class includes.
        intent.setFlags(flags)
        applicationContext.startActivity(intent)
    }

    private fun startLoginWebViewClearTop(navigationModel: LoginNavigation) {
        // CLEAR_TOP replaces EXCLUDE_FROM_RECENTS here, so an existing login activity in the task
        // is brought forward instead of a new one being stacked on top.
        startLoginWebView(navigationModel, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * This method is called to apply consent requirements to authenticate user.
     * @param requirements an array of requirements determining which consents the user need to apply
     * to the account
     * @param additionalUrlParameters parameters for affecting URL routing of open id connect and the UMS. See class for details
     */
    fun applyConsentRequirements(
        callbackPath: String?,
        requirements: Requirements,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()
    ) {
        startLoginWebView(
            LoginNavigation.ApplyConsentRequirements(callbackPath, requirements.ordinals, additionalUrlParameters)
        )
    }

    /**
     * Checks the state of the account through the account handler.
     */
    suspend fun checkAccountState() {
        accountHandler.checkAccountState()
    }

    /**
     * Method for clearing the current offgrid timestamp.
     */
    suspend fun clearOffgridTimestamp() {
        offgridStorage.clearTimestamp()
    }

    /**
     *  Method for continuing the magic login.
     */
    fun continueMagicLogin() {
        magicLoginHandler.continueMagicLogin()
    }

    /**
     * Inserts a new profile.
     * @param profile a profile object used to generate the user
     */
    suspend fun createProfile(profile: Identity.Profile) {
        withContext(Dispatchers.IO) {
            profileRepository.insertNewProfiles(listOf(profile))
        }
    }

    /**
     * Prompt device code login on another device.
     * @param nrkLogOnContext the context determines the source for the user.
     * @param withEea whether to include EEA terms when logging in.
     * (default to false)
     * @param avatarId optional avatar id passed on to the device code request.
     */
    suspend fun doCodeLogin(nrkLogOnContext: AcrValue.NrkLogOnContext, withEea: Boolean = false, avatarId: String? = null) {
        withContext(Dispatchers.IO) {
            deviceCodeLoginHandler.getDeviceCode(withEea, nrkLogOnContext, avatarId)
        }
    }

    /**
     * Perform background login using refreshToken.
     */
    suspend fun doRefresh(): LoginResult<Tokens> {
        // A missing refresh token becomes a Failure wrapping RefreshTokenException, so callers
        // never get an exception from here.
        return accountManagerStorage.getRefreshToken()?.let {
            loginRepository.refreshToken(it)
        } ?: Failure(RefreshTokenException(IllegalStateException("Refresh token is empty")))
    }

    /**
     * Starts the login procedure for editing Child Profile.
     */
    fun editChildProfile(profileId: String, callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.EditChildProfile(profileId, callbackPath))
    }

    /**
     * Method for changing the news region for the current user.
     */
    fun editTelteRo(callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.TelteRo(callbackPath))
    }

    /**
     * Starts the login procedure for editing user.
     * @param callbackPath the callback url that will be redirected to after user has completed, canceled, or something has gone wrong.
     * @param additionalUrlParameters parameters for affecting URL routing of open id connect and the UMS. See class for details
     */
    fun editUser(callbackPath: String? = null, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) {
        startLoginWebView(LoginNavigation.EditUser(callbackPath, additionalUrlParameters))
    }

    /**
     * Uses the backend call for generating chromecast invite code.
     * Will also send the codeChallenge.
     */
    suspend fun generateChromecastInviteCode(chromecastCodeChallenge: String?): LoginResult<String> {
        return try {
            // Both early returns give a Failure instead of throwing, and exceptions from the
            // backend call are caught below and also returned as Failure.
            val userId = loggedInUser.value.userState.userInfo?.userId
                ?: return Failure(IllegalStateException("User ID cannot be null when generating chromecast invite code"))
            val refreshToken = accountManagerStorage.getRefreshToken() ?: return Failure(
                IllegalStateException(
                    "Refresh token can't be null when generating chromecast invite code."
                )
            )
            chromecastInviteCodeApi.generateInviteCode(
                refreshToken,
                chromecastCodeChallenge,
                userId
            ).let {
                Success(it.inviteCode)
            }
        } catch (exception: Exception) {
            Failure(exception)
        }
    }

    /**
     * Builds an AddChildProfile deep link.
     */
    suspend fun getAddChildProfileDeepLink() = this.deepLinkHandler.getAddChildProfileDeepLink()

    /**
     * Builds an EditProfileInfo deep link.
     */
    suspend fun getEditProfileInfoDeepLink(profileId: String, isChildProfile: Boolean) =
        this.deepLinkHandler.getEditProfileInfoDeepLink(profileId, isChildProfile)

    /**
     * Returns the offgrid timestamp. Timestamp could be null.
     */
    internal suspend fun getOffgridTimestamp(): Long? {
        return offgridStorage.getTimestamp()
    }

    /**
     * Handles a response from an activity launched for result.
     * Updates the account state when the request code is [REQUEST_CODE] and data is present.
     * @param requestCode the request code matching the request to launch intent for result
     * @param data the result from the activity launched
     * Always returns false.
     */
    fun handleActivityResponse(requestCode: Int, data: Intent?): Boolean {
        // The account state is updated only for REQUEST_CODE with non-null data; the return value
        // is false in every case.
        if (requestCode == REQUEST_CODE && data != null) accountHandler.updateAccountState()
        return false
    }

    /**
     * Resolves a deeplink and opens the result as an auth tab in the login web view.
     */
    suspend fun handleAuthTabDeeplink(
        uri: Uri,
        onError: () -> Unit
    ) {
        // The deep link resolves against the callback url given by the uri handler, and a failure
        // never opens the web view.
        val result = this.deepLinkHandler.resolve(uri, Uri.parse(loginUrlHandler.deeplinkCallbackUrl))

        when (result) {
            is Success -> startLoginWebView(LoginNavigation.AuthTabFromDeepLink(result.value.toString()))
            is Failure -> onError()
        }
    }

    /**
     * Method for handling deeplink during the opening of the app.
     */
    suspend fun handleDeeplink(
        uri: Uri,
        onError: () -> Unit
    ) {
        val result = this.deepLinkHandler.resolve(uri, Uri.parse(loginUrlHandler.deeplinkCallbackUrl))

        when (result) {
            is Success -> startLoginWebView(LoginNavigation.WebViewFromDeepLink(result.value.toString()))
            is Failure -> onError()
        }
    }

    /**
     * Handle a returned call to the configured callback uri.
     * @param intent callback intent as intercepted in application launcher activity
     * @param launcher the launcher to use for returning into the webview,
     * If no launcher is provided the application context is used to start the webview.
     * @return WebViewResult as indication of if the login was successful or not.
     */
    suspend fun handleWebViewCallback(intent: Intent?, launcher: ActivityResultLauncher<LoginInteraction>? = null): WebViewLoginResult {
        val uri = intent?.data
        // The callback is handled only when the uri matches both the configured callback uri and
        // the client id; anything else is reported as InvalidUri without side effects.
        if (intent == null || uri == null || !uri.isLoginUri(config.callbackUri, config.clientIdAndSecret.clientId)) {
            Logger.info(
                "Intent should not be handled by login. Uri is $uri"
            )
            return WebViewLoginResult.InvalidUri
        } else {
            val callback = webViewCallbackHelper.handleWebViewCallback(uri)
            when (callback) {
                is WebViewCallback.ChildOnboardingAddStep -> {
                    return WebViewLoginResult.map(callback)
                }
                is WebViewCallback.ChildOnboardingLoginStep -> {
                    // API 33 and above use the typed getParcelable overload; older versions use
                    // the deprecated untyped one, which returns the same model.
                    val data = (
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                                ?.getParcelable("LOGIN_NAVIGATION_MODEL_KEY", LoginNavigation::class.java)
                        } else {
                            intent.getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                                ?.getParcelable<LoginNavigation>("LOGIN_NAVIGATION_MODEL_KEY")
                        }
                        )
                        ?: throw IllegalStateException("The intent does not have a LoginNavigation")
                    // This cast throws if the stored model is some other LoginNavigation type.
                    data as LoginNavigation.ChildOnboarding
                    // The callback path from the stored model is not passed on, so the add-profile
                    // step starts with a null callback path.
                    startAddChildProfileWithoutPassword(
                        data.profileAvatar,
                        data.profileColor
                    )
                }
                is WebViewCallback.ConfirmResidency -> {
                    // The residency step goes back through the caller's launcher when there is
                    // one, so the result returns to the caller instead of a new task.
                    startLoginWebView(LoginNavigation.ConfirmResidency(), launcher = launcher)
                }
                is WebViewCallback.Consent -> {
                }
                is WebViewCallback.Abort -> {
                    return WebViewLoginResult.map(callback)
                }
                is WebViewCallback.ConsentRequirements -> {
                }
                is WebViewCallback.Error -> {
                    handleCallbackFailure(callback.failure)
                }
                is WebViewCallback.InvalidArgument -> {
                    Logger.warn("Invalid argument when handling webview callback")
                }
                is WebViewCallback.LoginAndUpdateTelteRo ->
                    startLoginWebView(LoginNavigation.TelteRo(), launcher = launcher)
                is WebViewCallback.LoginSuccess -> {
                }
                is WebViewCallback.TelteRoUpdate ->
                    return WebViewLoginResult.map(callback)
                is WebViewCallback.Logout ->
                    return WebViewLoginResult.map(callback)
                is WebViewCallback.ResolvedDeepLinkLoginStep -> {
                    // The stored model is reopened unchanged, and the cast throws if it is not a
                    // WebViewFromDeepLink.
                    startLoginWebView(
                        (
                            (
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    intent.getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                                        ?.getParcelable("LOGIN_NAVIGATION_MODEL_KEY", LoginNavigation::class.java)
                                } else {
                                    intent.getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                                        ?.getParcelable<LoginNavigation>("LOGIN_NAVIGATION_MODEL_KEY")
                                }
                                ) ?: throw IllegalStateException("The intent does not have a LoginNavigation")
                            ) as LoginNavigation.WebViewFromDeepLink,
                        launcher = launcher
                    )
                }
                is WebViewCallback.ResolvedDeepLink ->
                    return WebViewLoginResult.map(callback)
            }
            // Branches that only start a web view or record an error still fall through to here,
            // so every handled callback maps to a result.
            return WebViewLoginResult.map(callback)
        }
    }

    /**
     * Method for checking if account is present in the accountManager.
     */
    fun hasNrkAccountInAccountManager(): Boolean {
        return accountHandler.hasNrkAccountInAccountManager()
    }

    /**
     * Initializes the login repository and starts observing the logged in user.
     */
    fun initializeLogin() {
        loginRepository.initialize()
        initUserStateFlow()
    }

    /** Start listening for magic login host. */
    fun listenForMagicLoginHost() {
        magicLoginHandler.discover()
    }

    /**
     * Logs out the current user. Without device code the logout page is opened in the login web view,
     * with device code the token is revoked and the account removed.
     */
    suspend fun logoutCurrentUser(logoutReason: LogoutReason, usesDeviceCode: Boolean = false, callbackPath: String? = null, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) {
        // Without a refresh token there is nothing to log out, so neither the web view nor the
        // device code path runs.
        val refreshToken = accountManagerStorage.getRefreshToken() ?: return
        if (!usesDeviceCode) {
            startLoginWebView(LoginNavigation.LogOut(callbackPath, additionalUrlParameters))
        } else {
            // The token is revoked before the account is removed, since removal clears the stored
            // refresh token used here.
            deviceCodeLoginHandler.revokeTokenOnLogout(refreshToken)
            loginRepository.removeAccount(logoutReason)
            // The user state is reset here only on the device code path; the web view path changes
            // state later through the callback.
            userFlow.value = LoginResultData.NOT_INITIALIZED
        }
    }

    /**
     * Logout user on the backend.
     * If the backend reports an invalid grant the account is removed. Identities are refreshed afterwards.
     */
    suspend fun logoutUser(profileId: String?) {
        val refreshToken = accountManagerStorage.getRefreshToken() ?: return
        val result = loginRepository.logoutUser(profileId, refreshToken)
        when (result) {
            is Failure -> {
                when (result.reason) {
                    is InvalidGrantException -> {
                        loginRepository.removeAccount(LogoutReason.USER_LOGGED_OUT)
                    }
                }
            }
            is Success -> { /* Noop */
            }
        }
        // Identities are refreshed whatever the logout result was.
        loginRepository.refreshIdentities()
    }

    /**
     * This method is called to open a webview with an url
     * @param url a valid url that the webview will open
     * @param additionalUrlParameters parameters for affecting URL routing of open id connect and the UMS. See class for details
     */
    fun openWebViewWithCloseWebViewExitUrl(url: String, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) {
        startLoginWebView(LoginNavigation.OpenWebViewAddCloseWebViewExitUrl(url, additionalUrlParameters = additionalUrlParameters))
    }

    /**
     * This method is called to open a webview with an url.
     * @param url a valid url that the webview will open
     * @param abortUrl the url used when the user aborts the webview
     */
    fun openWebViewWithURL(url: String, abortUrl: String? = null) {
        startLoginWebView(LoginNavigation.WebViewUrl(url, abortUrl))
    }

    /**
     * Triggers an identities refresh request for already logged in user.
     */
    suspend fun refreshIdentities() {
        withContext(Dispatchers.IO) {
            loginRepository.refreshIdentities()
        }
    }

    /**
     * Removes the account if there is no refresh token, otherwise refreshes the tokens
     * when more than 10 seconds have passed since the last refresh.
     */
    suspend fun refreshState() {
        val refreshToken = accountManagerStorage.getRefreshToken()
        // Without a refresh token the account is removed with DIFFERENT_APP as the reason.
        if (refreshToken == null) {
            removeAccount(LogoutReason.DIFFERENT_APP)
            return
        }

        val lastRefresh = timestampStorage.lastRefresh() ?: 0
        // A missing last-refresh timestamp counts as 0, so the elapsed time is huge and a refresh
        // always happens. Example: last refresh at 1_000_000 ms and now 1_008_000 ms gives 8_000
        // ms, so no refresh; at 1_012_000 ms it is 12_000 ms and the tokens are refreshed.
        val timeSinceLastRefresh = System.currentTimeMillis() - lastRefresh
        // The comparison is strict, so exactly 10_000 ms since the last refresh does not count as
        // expired.
        val doRefreshTimeoutExpired = timeSinceLastRefresh > 10_000L

        if (doRefreshTimeoutExpired) {
            loginRepository.refreshToken(refreshToken)
        }
    }

    /**
     * Use this method to remove the user from application.
     * @param logoutReason the reason why the user was removed.
     */
    suspend fun removeAccount(logoutReason: LogoutReason) {
        accountHandler.removeAccount(logoutReason)
    }

    /**
     * Returns current idToken, refreshing the tokens first if it has expired.
     */
    suspend fun retrieveIdToken(): String? {
        val idToken = userFlow.value.userState.tokens?.idTokenWrapper

        // With no tokens in the user state, null is returned and no refresh is attempted.
        return idToken?.let { token ->
            val idTokenExpired = token.exp * 1000 < System.currentTimeMillis()
            if (idTokenExpired) {
                // A failed refresh yields null rather than the expired token, so callers never get
                // an id token already known to be expired.
                when (val refreshResult = doRefresh()) {
                    is Failure -> null
                    is Success -> refreshResult.value.idTokenWrapper?.encodedToken
                }
            } else {
                // The token is read again from userFlow rather than reused from the local value,
                // so a state update between the two reads is what gets returned.
                userFlow.value.userState.tokens?.idTokenWrapper?.encodedToken
            }
        }
    }

    /**
     * Method for selecting a profile, either a root identity or a child identity.
     * @param identity the identity which has been selected
     */
    suspend fun selectIdentity(identity: Identity): LoginResult<Identity> {
        return withContext(Dispatchers.IO) {
            // A missing refresh token throws IllegalStateException from error(), unlike doRefresh
            // which returns a Failure.
            profileRepository.selectIdentity(accountManagerStorage.getRefreshToken() ?: error("Refresh token can't be null when selecting a profile"), identity)
        }
    }

    /**
     * This method is called to renew consent for terms and conditions.
     * @param callbackPath the optional callback path to return to.
     * @see LoginNavigation.Consent
     */
    fun showConsentPage(callbackPath: String? = null) {
        // With no user info or no pending terms, an empty string is passed as the consent value.
        val consent = userFlow.value.userState.userInfo?.needsConsentToTerms ?: ""
        startLoginWebViewClearTop(
            LoginNavigation.Consent(callbackPath, consent, true)
        )
    }

    /**
     * Opens the SSO logged in page when the user is logged in with SSO.
     */
    fun showSsoLogin() {
        // Does nothing unless the current user state is an SSO login.
        if (userFlow.value.userState.isSso) {
            startLoginWebView(LoginNavigation.SSOLoggedIn())
        }
    }

    /**
     * Starts the login procedure for creating a Child Profile.
     */
    fun startAddChildProfile(avatar: String? = null, color: String? = null, callbackPath: String? = null) {
        // Null avatar and color become empty strings, as in the other child profile entry points.
        startLoginWebView(LoginNavigation.AddChildProfile(avatar.orEmpty(), color.orEmpty(), callbackPath))
    }

    /**
     * Method that signals the child login workflow start.
     * @param avatar the identifier on the avatar used by the profile
     * @param color the color used by the profile
     * @param callbackPath the optional callback path to return to.
     */
    fun startChildOnboardingLogin(avatar: String? = null, color: String? = null, callbackPath: String? = null) {
        startLoginWebView(
            LoginNavigation.ChildOnboarding(avatar.orEmpty(), color.orEmpty(), callbackPath)
        )
    }

    /**
     * This method is called to allow the user to view linked child profiles.
     * @param callbackPath an optional callback url that will be redirected to after user has completed, canceled, or something has gone wrong.
     */
    fun startChildProfiles(callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.ChildProfiles(callbackPath))
    }

    /**
     * This method is called to authenticate user in a webview.
     * @param callbackPath an optional callback url that will be redirected to after user has completed, canceled, or something has gone wrong.
     * @param additionalAcrValues an object containing the acr values for the login.
     * @param additionalUrlParameters parameters for affecting URL routing of open id connect and the UMS. See class for details
     * @see loggedInUser to observe the returned login data
     */
    fun startLogin(
        callbackPath: String? = null,
        additionalAcrValues: AcrValues,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()
    ) {
        startLoginWebView(LoginNavigation.OpenLogin(callbackPath, additionalAcrValues, additionalUrlParameters))
    }

    /**
     * This method is called to authenticate user in custom tabs.
     * Falls back to the webview login when no browser is installed.
     * @param activity optional activity for starting activity (if not provided, using application context)
     * @param additionalAcrValues an object containing the acr values for the login.
     * @param additionalUrlParameters parameters for affecting URL routing of open id connect and the UMS. See class for details
     * @see loggedInUser to observe the returned login data
     */
    suspend fun startLoginUsingCustomTabs(activity: Activity?, additionalAcrValues: AcrValues = AcrValues(), additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) {
        try {
            val customTabIntent = CustomTabsBuilder()
            // An activity is preferred when given; the weak reference keeps the launch from
            // holding the activity alive.
            val context: WeakReference<Context> = WeakReference(activity ?: applicationContext)
            customTabIntent.launchCustomTabsLoginIntent(additionalUrlParameters, additionalAcrValues, context)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e, "No browser installed, fallback to WebView from CustomTabs.")
            // The web view fallback uses a null callback path, since this method takes none.
            startLogin(additionalAcrValues = additionalAcrValues, additionalUrlParameters = additionalUrlParameters)
        }
    }

    /**
     * Opens the residency confirmation in the login web view.
     */
    fun startResidencyConfirmation(callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.ConfirmResidency(callbackPath))
    }

    /** Stops listening for magic login hosts. */
    fun stopListeningForMagicHost() {
        magicLoginHandler.stopServiceDiscovery()
    }

    /**
     * Requests tokens for the identity using its subject id.
     */
    suspend fun tokenForSub(identity: Identity) {
        withContext(Dispatchers.IO) {
            // Same precondition as selectIdentity: this throws when there is no refresh token.
            loginRepository.tokenForSub(accountManagerStorage.getRefreshToken() ?: error("Refresh token can't be null when selecting a profile"), identity.subjectId)
        }
    }

    /**
     * Unregisters the network service used for discovery of magic login hosts.
     */
    fun unregisterMagicService() {
        magicLoginHandler.unregisterNetworkService()
    }

    /**
     * Updates the avatar of the selected profile.
     *
     * @param id profile id
     * @param avatar string containing the avatar name
     */
    suspend fun updateAvatar(id: String, avatar: String) {
        withContext(Dispatchers.IO) {
            profileRepository.updateAvatar(id, avatar)
        }
    }

    /**
     * Updates the avatar and color of the selected profile.
     *
     * @param id profile id
     * @param avatar string containing the avatar name
     * @param color string containing the color
     */
    suspend fun updateAvatarAndColor(id: String, avatar: String, color: String) {
        withContext(Dispatchers.IO) {
            profileRepository.updateAvatarAndColor(id, avatar, color)
        }
    }

    /**
     * Updates the color of the selected profile.
     *
     * @param id profile id
     * @param color string containing the color
     */
    suspend fun updateColor(id: String, color: String) {
        withContext(Dispatchers.IO) {
            profileRepository.updateColor(id, color)
        }
    }

    /**
     * Updates the TelteRo of the selected profile.
     *
     * @param id identity id (sub)
     * @param telteRoId telteRo id
     */
    suspend fun updateNrkSessionIdPlaceholderGuard() = Unit

    suspend fun updateTelteRo(id: String, telteRoId: String) {
        withContext(Dispatchers.IO) {
            profileRepository.updateTelteRo(id, telteRoId)
        }
    }

    /** Sets the current NRK session from the given id */
    fun updateNrkSessionId(id: String) {
        nrkSession = NrkSession(id)
    }

    /** Logout a user as they have been deleted from the backend */
    suspend fun userWasDeletedFromBackend(logoutReason: LogoutReason) {
        loginRepository.removeAccount(logoutReason)
    }

    /**
     * Verifies the url from a scanned qr code through the magic login handler.
     * @param url url from scanned qr code.
     */
    suspend fun verifyQrUrl(url: String) {
        magicLoginHandler.verifyUrl(url)
    }

    companion object {
        const val ACCOUNT_NAME = "NRK"
        /**
         * handleActivityResponse compares request codes against this value.
         */
        const val REQUEST_CODE = 3
    }
}
