/*
 * Holds the signed-in user's token and identity state in one state flow and publishes it both raw
 * and as filtered, cached UserState values. initialize starts collecting the account handler's
 * state: an existing account triggers a refresh with the stored refresh token, and the other
 * states reset the flow. Each way of getting tokens writes its outcome back into the same flow:
 * code exchange with a nonce check, plain refresh, token_for_sub identity switch, or an offline
 * switch built from cached storage. Refresh errors pass through handleRefreshErrors, which can
 * keep still-valid tokens. The AuthTokenProvider members read the current flow value to answer
 * header and staleness queries.
 */
package no.renrolor.innlogging.library.repository.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import no.renrolor.innlogging.core.TokenUpdateNetworkException
import no.renrolor.innlogging.core.TokenUpdateNonceException
import no.renrolor.innlogging.core.tokens.IdentityToken
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.util.tryCatchRetrofit
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.InvalidGrantAndForcedLoggedOutException
import no.renrolor.innlogging.library.InvalidGrantException
import no.renrolor.innlogging.library.RefreshTokenException
import no.renrolor.innlogging.library.SwitchIdentityException
import no.renrolor.innlogging.library.TokenException
import no.renrolor.innlogging.library.infrastructure.AuthTokenProvider
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LoginReason
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.AccountState
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.TimestampStorage
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoOffgridStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorage
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import timber.log.Timber

/**
 * currentIdentityStorage, userInfoStorage and identitiesStorage are internal rather than private,
 * so other code in the module can read them alongside the flow.
 */
internal class LoginRepository(
    private val accountHandler: AccountHandler,
    private val loginApi: LoginServiceApi,
    private val accountManagerStorage: AccountManagerStorage,
    internal val currentIdentityStorage: CurrentIdentityStorage,
    internal val userInfoStorage: UserInfoStorage,
    private val userInfoOffgridStorage: UserInfoOffgridStorage,
    private val timestampStorage: TimestampStorage,
    private val loginEventLogger: LoginEventLogger,
    private val config: NrkConfig,
    private val nonceProvider: NonceProvider,
    private val codeVerifierProvider: CodeVerifierProvider,
    internal val identitiesStorage: IdentitiesStorage,
) : AuthTokenProvider {
    /**
     * Starts as NOT_INITIALIZED, which getLoggedInUser filters out, so collectors of that flow see
     * nothing until an account state other than Empty has been handled. Every update replaces the
     * value with one derived from the current value.
     */
    private val _allUserUpdatesFlow: MutableStateFlow<InternalUserState> =
        MutableStateFlow(InternalUserState.NOT_INITIALIZED)

    /**
     * Unlike getLoggedInUser, this exposes NOT_INITIALIZED as well.
     */
    val allUserUpdatesFlow: StateFlow<InternalUserState> = _allUserUpdatesFlow.asStateFlow()
    /**
     * A cold flow, so each collector runs the caching side effects again for every value.
     * flowOn(Dispatchers.IO) moves both the storage writes in onEach and the storage reads in map
     * onto IO.
     */
    internal val getLoggedInUser: Flow<UserState> =
        _allUserUpdatesFlow
            .filterNot { userState ->
                userState == InternalUserState.NOT_INITIALIZED
            }.onEach { userState ->

                // Cache the user info and identities whenever successful tokens are emitted.
                if (userState.tokens is Success) {
                    // This must run before the map step, which reads getUserInfo, so the emitted
                    // UserState carries the user info from these same tokens.
                    userInfoStorage.setUserInfo(userState.tokens.value.userInfo)
                    // This offline cache is what selectIdentityOffgrid later looks up to switch
                    // identities without a network call.
                    userInfoOffgridStorage.addOffgridUserInfo(userState.tokens.value.userInfo)
                    // Identities are stored per user info; when the tokens carry no identity list,
                    // previously stored identities stay unchanged.
                    userState.tokens.value.identities?.let { identities ->
                        identitiesStorage.setIdentities(userState.tokens.value.userInfo, identities)
                    }
                }
            }.map {
                // Failure states still pass through this step, combined with whatever user info
                // was stored last.
                UserState.fromInternal(
                    internalUserState = it,
                    userInfo = userInfoStorage.getUserInfo(),
                    currentIdentityStorage = currentIdentityStorage,
                    identitiesStorage = identitiesStorage,
                )
            }.flowOn(Dispatchers.IO)

    /**
     * Exchanges an authorization code for tokens and accepts them only if the returned id token's
     * nonce matches the one sent with the login request.
     */
    private suspend fun doUpdateTokens(
        nonce: String,
        code: String,
        callbackUri: String,
        codeVerifier: String?,
    ): LoginResult<Tokens> =
        tryCatchRetrofit(
            "Error while updating tokens",
        {
            loginApi
                .getTokens(
                    grantType = "authorization_code",
                    redirectUri = callbackUri,
                    scope = "openid profile email",
                    codeVerifier = codeVerifier,
                    code = code,
                    deviceName = config.deviceName,
                ).let {
                    // A missing id token wrapper or encoded token makes the chain null, and null
                    // == true is false, so that response is treated as an invalid nonce rather
                    // than as success.
                    if (it.idTokenWrapper
                            ?.encodedToken
                            ?.let { token ->
                                IdentityToken(token).checkNonce(nonce)
                            } == true
                    ) {
                        Timber.i("User is now: ${it.userInfo}")
                        Success(it)
                    } else {
                        Timber.w("Nonce is not valid")
                        Failure(TokenUpdateNonceException("Nonce is not valid"))
                    }
                }
        }, {
            // Errors caught by tryCatchRetrofit are wrapped as TokenUpdateNetworkException, which
            // keeps them distinct from nonce failures.
            Failure(TokenUpdateNetworkException(it))
        })

    private suspend fun handleAccountState(accountState: AccountState) {
        when (accountState) {
            // Empty maps to the hidden NOT_INITIALIZED state, while LoggedOut maps to EMPTY, which
            // does reach getLoggedInUser collectors.
            AccountState.Empty -> _allUserUpdatesFlow.value = InternalUserState.NOT_INITIALIZED
            AccountState.LoggedOut -> _allUserUpdatesFlow.value = InternalUserState.EMPTY
            AccountState.HasAccount -> handleHasAccount()
        }
    }

    /**
     * The SSO marking runs only while the client is not yet active, because setClientAsActive then
     * makes later calls skip it. The refresh runs on every HasAccount state.
     */
    private suspend fun handleHasAccount() {
        val refreshToken = accountManagerStorage.getRefreshToken()
        if (!currentIdentityStorage.isClientActive()) {
            _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.withSso()
            currentIdentityStorage.setClientAsActive()
            loginEventLogger.login(LoginReason.SSO_LOGIN)
        }
        if (refreshToken != null) {
            // A successful refresh has already published its tokens through
            // handleNewTokenReceived, so only the failure case needs to write the flow here.
            refreshToken(refreshToken).also {
                when (it) {
                    is Success -> {
                        Timber.d("Log on is OK at startup.")
                    }

                    is Failure -> {
                        // The reason is rewrapped in a new Failure so it is added as a token
                        // result without any other Failure fields.
                        _allUserUpdatesFlow.value =
                            _allUserUpdatesFlow.value.addTokenResult(Failure(it.reason))
                    }
                }
            }
        } else {
            // Publishing a Failure lets observers see that the user must sign in again instead of
            // staying on the previous state.
            val msg = "Missing refreshToken in Account profile. User needs to reauthenticate"
            TokenException(Throwable(msg)).also {
                Timber.e(it)
                _allUserUpdatesFlow.value =
                    _allUserUpdatesFlow.value.addTokenResult(Failure(it))
            }
        }
    }

    /**
     * Decides whether a refresh error should discard the current tokens. The result is only
     * returned; callers choose whether to publish it. Example: if the current tokens are unexpired
     * and the error is a network exception, the existing Success is returned unchanged. An
     * InvalidGrantException, or expired tokens, produces Failure.
     */
    private fun handleRefreshErrors(
        it: Exception,
    ): LoginResult<Tokens> {
        val currentUserCopy = _allUserUpdatesFlow.value.tokens
        return when {
            currentUserCopy == null || currentUserCopy is Failure -> Failure(it)
            currentUserCopy is Success -> {
                if (currentUserCopy.value.isTokenExpired()) {
                    Failure(it)
                } else {
                    when (it) {
                        is InvalidGrantException, is InvalidGrantAndForcedLoggedOutException -> {
                            Failure(it)
                        }

                        else -> currentUserCopy // keep the current tokens for other errors
                    }
                }
            }

            else -> Failure(it)
        }
    }

    /**
     * Returns null only for a failed result. A successful result with no identity list gives an
     * empty list, mapped against the stored current identity id.
     */
    private suspend fun mapIdentities(tokenResult: LoginResult<Tokens>): List<Identity>? {
        if (tokenResult !is Success) {
            return null
        }
        val identities = tokenResult.value.identities ?: emptyList()
        return Identity.mapList(
            identities = identities,
            currentIdentityId = currentIdentityStorage.getCurrentIdentityId(),
        )
    }

    private fun setActiveIdentityAndUpdateTokenFlow(
        identity: Identity,
        tokens: Tokens,
    ) {
        // Stores the new refresh token before publishing, so a later call to getRefreshToken
        // matches the tokens in the flow.
        accountManagerStorage.updateRefreshToken(tokens.refreshToken)
        _allUserUpdatesFlow.value =
            _allUserUpdatesFlow.value.switchIdentity(
                selectedIdentity = Success(identity),
                tokens = Success(tokens),
            )
    }

    /**
     * Null unless the current token result is a Success.
     */
    override val authHeader: String? get() =
        when (val encodedToken = _allUserUpdatesFlow.value.tokens) {
            is Failure -> null
            is Success -> encodedToken.value.authHeader
            null -> null
        }

    /**
     * Requires the response's identity list to contain an entry whose sub equals the user id.
     * Otherwise it throws RefreshTokenException before anything is stored. If that entry is
     * present, it stores the current identity id, records the refresh time, then persists the
     * refresh token and publishes the tokens.
     */
    suspend fun handleNewTokenReceived(activeProfileToken: Tokens) {
        val currentUserId = activeProfileToken.userInfo.userId
        val currentIdentity =
            activeProfileToken.identities
                ?.firstOrNull { it.sub == currentUserId }
                ?.let {
                    // with(Identity) brings the asIdentity extension into scope for the raw
                    // identity entry.
                    with(Identity) { it.asIdentity(currentUserId) }
                }
                ?: throw RefreshTokenException(Throwable("Current active identity was not included in the token response"))
        currentIdentityStorage.setCurrentIdentityId(currentUserId)
        timestampStorage.setLastRefresh()

        setActiveIdentityAndUpdateTokenFlow(identity = currentIdentity, tokens = activeProfileToken)
    }

    /**
     * Each call launches another collector in GlobalScope. Nothing here keeps the returned Job, so
     * the collection is not cancelled from this class.
     */
    internal fun initialize() {
        accountHandler.accountStateFlow
            .onEach { accountState -> handleAccountState(accountState) }
            .flowOn(Dispatchers.IO)
            .launchIn(GlobalScope)
    }

    /**
     * Null when there are no successful tokens, so callers can tell that case apart from a fresh
     * token.
     */
    override val isAccessTokenStale: Boolean? get() =
        when (val currentTokenResult = _allUserUpdatesFlow.value.tokens) {
            is Failure -> null
            is Success -> currentTokenResult.value.isTokenStale()
            null -> null
        }

    /**
     * On success, the logout response is published as the new Success token result. On error,
     * handleRefreshErrors' outcome is returned but not written to the flow.
     */
    suspend fun logoutUser(
        profileId: String?,
        refreshToken: String,
    ) = tryCatchRetrofit(
        "Error logging out user",
    {
        loginApi
            .logOutUser(
                scope = config.loginScope.scope,
                refreshToken = refreshToken,
                subjectId = profileId,
                deviceName = config.deviceName,
            ).also {
                _allUserUpdatesFlow.value =
                    _allUserUpdatesFlow.value.addTokenResult(Success(it))
            }.let { Success(it) }
    }, {
        handleRefreshErrors(it)
    })

    suspend fun refreshIdentities() =
        tryCatchRetrofit(
            "Error while refreshing identities",
        {
            // error() throws IllegalStateException inside the try block when no refresh token is
            // stored.
            val refreshToken =
                accountManagerStorage.getRefreshToken()
                    ?: error("Refresh token can't be null when refreshing identities")
            // Refreshing also publishes the new tokens through handleNewTokenReceived. The
            // identities are then mapped from the refreshed result.
            refreshToken(refreshToken = refreshToken).let { mapIdentities(it) }
        }, {
            null
        })

    /**
     * A blank token throws before tryCatchRetrofit, so the caller gets the exception rather than a
     * Failure.
     */
    suspend fun refreshToken(refreshToken: String?): LoginResult<Tokens> {
        if (refreshToken.isNullOrBlank()) {
            throw RefreshTokenException(Throwable("Refresh token is empty, user is not logged in"))
        }
        return tryCatchRetrofit(
            "Error while refreshing token",
        {
            val currentIdentity = currentIdentityStorage.getCurrentIdentityId()
            // With no stored identity, a plain refresh is enough. With a stored identity,
            // token_for_sub requests tokens for that identity so a refresh keeps the user on the
            // identity they selected.
            if (currentIdentity.isNullOrEmpty()) {
                val newToken = loginApi.refreshTokens(
                    scope = config.loginScope.scope,
                    refreshToken = refreshToken,
                    deviceName = config.deviceName,
                )
                handleNewTokenReceived(newToken)
                newToken
            } else {
                tokenForSub(refreshToken = refreshToken, identityId = currentIdentity)
            }.let {
                Success(it)
            }
        }, {
            handleRefreshErrors(it)
        })
    }

    suspend fun removeAccount(logoutReason: LogoutReason) {
        accountHandler.removeAccount(logoutReason)
    }

    /**
     * Switches identity offline only when three things are cached: a refresh token, offline user
     * info for that identity, and its identity list. Otherwise it returns false and leaves state
     * untouched. Unlike handleNewTokenReceived, it writes neither the current identity id nor the
     * refresh token.
     */
    suspend fun selectIdentityOffgrid(identity: Identity): Boolean {
        // If we have an existing refreshToken we can set the identity offline (tokens contains everything needed)
        val refreshToken = accountManagerStorage.getRefreshToken()
        // Check if we have the id token userinfo as identity cached for the given identity
        // otherwise the login can not be performed offline
        val userInfo = userInfoOffgridStorage.getOffgridUserinfo(identity)
        // Check if we have the list of other identities as identity cached for the given identity
        // otherwise the login can not be performed offline
        val identities = userInfo?.let { identitiesStorage.getIdentities(userInfo) }
        return if (refreshToken != null && userInfo != null && identities != null) {
            // These synthetic tokens have no access token or id token, and expiresIn is 0. Only
            // the refresh token, user info and identities come from storage.
            val tokens =
                Tokens(
                    accessToken = null,
                    tokenType = "offgrid",
                    expiresIn = 0,
                    userProblem = null,
                    refreshToken = refreshToken,
                    userInfo = userInfo,
                    identities = identities,
                    idTokenWrapper = null,
                )
            _allUserUpdatesFlow.value =
                _allUserUpdatesFlow.value.switchIdentity(
                    selectedIdentity = Success(identity),
                    tokens = Success(tokens),
                )
            true
        } else {
            false
        }
    }

    /**
     * Adds the failure as the token result, leaving the selected identity as it is.
     */
    internal fun setFailureTokenResult(exception: Exception) {
        _allUserUpdatesFlow.value =
            allUserUpdatesFlow.value.addTokenResult(Failure(exception))
    }

    internal fun setLoggedOut() {
        _allUserUpdatesFlow.value = allUserUpdatesFlow.value.logout()
    }

    /**
     * Carries the last good identity forward. For a Success it uses its value; for an earlier
     * Failure it reuses that failure's lastSuccess, so repeated errors do not lose it.
     */
    fun setSwitchIdentityError(error: Exception) {
        val lastSelectedIdentity =
            _allUserUpdatesFlow.value.selectedIdentity.let {
                when (it) {
                    is Success -> it.value
                    is Failure -> it.lastSuccess
                    else -> null
                }
            }
        _allUserUpdatesFlow.value =
            _allUserUpdatesFlow.value.addSelectedIdentityResult(
                Failure(
                    SwitchIdentityException(error),
                    lastSuccess = lastSelectedIdentity,
                ),
            )
    }

    /**
     * Both blank checks throw RefreshTokenException before any request is made.
     */
    suspend fun tokenForSub(
        refreshToken: String,
        identityId: String,
    ): Tokens {
        if (refreshToken.isBlank()) {
            RefreshTokenException(
                Throwable("Refresh token is empty, user is not logged in."),
            ).also { throw it }
        }

        if (identityId.isBlank()) {
            RefreshTokenException(
                Throwable("Sub is empty, can't switch identities."),
            ).also { throw it }
        }

        loginApi
            .tokenForSub(
                grantType = "token_for_sub",
                sub = identityId,
                scope = config.loginScope.scope,
                refreshToken = refreshToken,
                deviceName = config.deviceName,
            ).let {
                // The returned tokens are published here, so callers such as refreshToken only
                // need to wrap them in Success.
                handleNewTokenReceived(it)
                return it
            }
    }

    suspend fun updateTokens(
        callbackUri: String,
        code: String,
    ): LoginResult<Tokens> {
        // Both values are read up front. A null nonce returns a Failure with no network call,
        // while a null code verifier is simply passed on as null.
        val nonce = nonceProvider.nonce
        val codeVerifier = codeVerifierProvider.codeVerifier
        if (nonce == null) {
            Timber.w("Nonce is null when handling the callback")
            return Failure(TokenUpdateNonceException("Nonce is null"))
        }
        return withContext(Dispatchers.IO) {
            doUpdateTokens(
                codeVerifier = codeVerifier?.verifier,
                nonce = nonce.current,
                callbackUri = callbackUri,
                code = code,
            )
        }
    }

    /**
     * Returns null when no refresh token is stored or the refresh fails. If handleRefreshErrors
     * kept the current unexpired tokens, those older tokens are returned.
     */
    override suspend fun refreshToken(): Tokens? {
        val existingRefreshToken = accountManagerStorage.getRefreshToken() ?: return null
        return when (val result = refreshToken(refreshToken = existingRefreshToken)) {
            is Success -> result.value
            is Failure -> null
        }
    }
}
