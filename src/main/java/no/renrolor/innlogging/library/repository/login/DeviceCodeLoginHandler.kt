/*
 * Runs a device-code login: it asks the service for an activation code, publishes it to observers,
 * then polls until the user activates on another device and exchanges the result for tokens.
 * getDeviceCode is the entry point; it creates the code verifier that getTokenFromDeviceCode later
 * reads, so it must run first. deviceActivationReceived registers a network service while
 * pollActivationCode polls, and finishPolling hands the token exchange to a separate coroutine.
 * Every outcome, including progress and errors, is reported through deviceCodeState.
 */
package no.renrolor.innlogging.library.repository.login

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.users.DeviceActivationResponse
import no.renrolor.innlogging.core.users.PollActivationCodeResponse
import no.renrolor.innlogging.core.users.PollStatus
import no.renrolor.innlogging.core.util.tryCatchRetrofit
import no.renrolor.innlogging.core.util.tryCatchRetrofitUnit
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.magic.MagicLoginHandler
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import logging.Logger

/**
 * Handler class for doing Device Code login.
 */
class DeviceCodeLoginHandler internal constructor(
    private val configuration: NrkConfig,
    private val accountHandler: AccountHandler,
    private val codeVerifierProvider: CodeVerifierProvider,
    private val deviceCodeApi: DeviceCodeLoginServiceApi,
    private val accountManagerStorage: AccountManagerStorage,
    private val currentIdentityStorage: CurrentIdentityStorage,
    private val loginRepository: LoginRepository,
    private val magicLoginHandler: MagicLoginHandler,
) {

    /**
     * Created with no replay or buffer, so each emit suspends until current collectors receive it,
     * and states emitted while nobody collects are lost.
     */
    private val _deviceCodeState: MutableSharedFlow<DeviceCodeState> = MutableSharedFlow()
    val deviceCodeState: SharedFlow<DeviceCodeState> = _deviceCodeState


    /**
     * Stores the refresh token in a new account first, then refreshes the account state so that it
     * reflects the saved token.
     */
    private suspend fun addAccountManagerAccount(tokens: Tokens) {
        accountHandler.createAccountAndSaveToken(tokens.refreshToken)
        accountHandler.updateAccountState()
    }

    /**
     * Suspends for the whole polling phase: it publishes the codes the user needs, then polls
     * until activation, timeout or failure, turning failures into Error states.
     */
    private suspend fun deviceActivationReceived(it: DeviceActivationResponse, withEea: Boolean) {
        _deviceCodeState.emit(
            DeviceCodeState.DeviceCodeReceived(
                it.verificationUrl,
                it.verificationUrlComplete,
                it.userCode
            )
        )

        // coroutineScope waits for its children, so the network-service job must be cancelled in
        // finally or this call would never return.
        coroutineScope {
            val networkServiceJob = launch {
                magicLoginHandler.registerNetworkService(it.verificationApiUrl)
            }

            try {
                pollActivationCode(it, withEea)
            } catch (e: TimeoutCancellationException) {
                _deviceCodeState.emit(
                    DeviceCodeState.Error(
                        reason = "Timed out polling for activation code",
                        exception = e
                    )
                )
            } catch (e: CancellationException) {
                // Ordinary cancellation is rethrown so the caller's cancellation propagates; the
                // timeout case is caught first because TimeoutCancellationException is a subclass
                // of CancellationException.
                throw e
            } catch (e: Exception) {
                _deviceCodeState.emit(
                    DeviceCodeState.Error(
                        reason = "Error during activation polling.",
                        exception = e
                    )
                )
            } finally {
                networkServiceJob.cancel()
            }
        }
    }

    /**
     * Called from inside the polling loop; it returns at once, without waiting for the token
     * exchange.
     */
    private fun finishPolling(
        it: PollActivationCodeResponse,
        deviceActivationResponse: DeviceActivationResponse,
        withEea: Boolean,
    ) {
        // Launched in GlobalScope rather than the polling scope, so the token exchange is not
        // cancelled when the polling block returns or times out.
        GlobalScope.launch(Dispatchers.Default) {
            getTokenFromDeviceCode(it, deviceActivationResponse, withEea)
        }
        magicLoginHandler.unregisterNetworkService()
    }

    /**
     * Adds the log-on context to the configured ACR values and picks the EEA variant of the string
     * when withEea is true.
     */
    private fun getAcrValues(withEea: Boolean, nrkLogOnContext: AcrValue.NrkLogOnContext): String {
        val acrValuesWithLogoutValues = configuration.acrValues.copyAndAdd(nrkLogOnContext)
        return if (withEea) acrValuesWithLogoutValues.acrValuesWithEea else acrValuesWithLogoutValues.valuesString
    }

    private suspend fun getTokenFromDeviceCode(
        it: PollActivationCodeResponse,
        deviceActivationResponse: DeviceActivationResponse,
        withEea: Boolean,
    ) {
        // Reads the verifier that getDeviceCode created; if none exists, it throws before any
        // request is made.
        tryCatchRetrofit(message = "Failed to get token from Activation code", resultContent = {
            val codeVerifier = codeVerifierProvider.codeVerifier?.verifier
                ?: throw IllegalStateException("Verifier is null when trying to get token from device code")

            // Falls back to the aborted activation when no activation is ready
            val subjectIdentifier =
                it.activations.firstOrNull { status -> status.status == PollStatus.READY }?.subjectId
                    ?: it.activations.first { status -> status.status == PollStatus.ABORTED }.subjectId

            val tokens = deviceCodeApi.getTokenFromDeviceActivationCode(
                code = deviceActivationResponse.userCode,
                scope = configuration.loginScope.scope,
                subjectId = subjectIdentifier,
                correlationId = deviceActivationResponse.correlationId,
                codeVerifier = codeVerifier,
                refreshToken = accountManagerStorage.getRefreshToken(),
            )

            if (accountHandler.getAmAccount() == null) {
                // Only the first login creates the account; later logins leave an existing account
                // as it is.
                addAccountManagerAccount(tokens)
            }

            val currentSub = currentIdentityStorage.getCurrentIdentityId()
            val currentProfileType = if (withEea && currentSub != null) {
                // The profile type is looked up only for EEA logins with a known current identity;
                // otherwise it stays null.
                tokens.identities?.firstOrNull { identity -> identity.sub == currentSub }?.profileType
            } else null

            if (withEea && currentSub != null && currentProfileType == "Child") {
                // For an EEA login where the current identity is a Child profile, tokens are
                // fetched for that same sub, so the active profile stays selected.
                loginRepository.tokenForSub(tokens.refreshToken, currentSub)
            } else {
                loginRepository.handleNewTokenReceived(tokens)
            }
            val profiles = tokens.identities?.size ?: 1

            if (it.hasEEACancelledStatus()) {
                // A cancelled EEA step still logs the user in, but the state tells observers that
                // EEA was not completed.
                _deviceCodeState.emit(DeviceCodeState.LoggedInButEEAWasCancelled(profiles))
            } else {
                _deviceCodeState.emit(DeviceCodeState.LoginCompleted(profiles))
            }
        }) {
            _deviceCodeState.emit(
                DeviceCodeState.Error(
                    reason = "Error fetching token at the final activation step.",
                    exception = it
                )
            )
            Logger.error(it, "Failed to get token from Activation code")
        }

    }

    private suspend fun pollActivationCode(
        deviceActivationResponse: DeviceActivationResponse,
        withEea: Boolean,
    ) {
        withContext(Dispatchers.IO) {
            // expiresIn and interval are in seconds; for example, expiresIn 600 gives a 600000 ms
            // limit for the entire polling loop.
            withTimeout(deviceActivationResponse.expiresIn * millisecondInOneSecond) {
                var activated = false
                Logger.log("Waiting for activation")

                var poll = deviceCodeApi.pollActivationCode(
                    pollUrl = deviceActivationResponse.pollUrl,
                    activationPostData = deviceActivationResponse.postData
                )
                while (true) {
                    // Either a READY activation or a cancelled EEA step ends polling and starts
                    // the token exchange.
                    if (poll.hasActivationWithReadyStatus() || poll.hasEEACancelledStatus()) {
                        finishPolling(poll, deviceActivationResponse, withEea)
                        activated = true
                    }

                    if (poll.hasEEAActivationInProgressStatus()) {
                        _deviceCodeState.emit(DeviceCodeState.EEAInProgress)
                    }

                    // The interval delay runs even after activation, so the loop returns one
                    // interval after finishPolling; with interval 5, that is 5000 ms later.
                    delay(deviceActivationResponse.interval * millisecondInOneSecond)
                    if (activated) return@withTimeout
                    Logger.log("Waiting for activation")
                    poll = deviceCodeApi.pollActivationCode(
                        pollUrl = deviceActivationResponse.pollUrl,
                        activationPostData = deviceActivationResponse.postData
                    )
                }
            }
        }
    }

    /**
     * Public entry point; it suspends until polling ends, and failures to fetch the activation
     * code become an Error state.
     */
    suspend fun getDeviceCode(
        withEea: Boolean,
        nrkLogOnContext: AcrValue.NrkLogOnContext,
        avatarId: String? = null,
    ) {
        tryCatchRetrofit(message = "Error fetching Activation Code", resultContent = {
            val codeVerifier = codeVerifierProvider.createCodeVerifier()
            val deviceActivationResponse = deviceCodeApi.getDeviceActivationCode(
                clientId = configuration.clientIdAndSecret.clientId,
                codeChallenge = codeVerifier.challenge,
                deviceIdentifier = currentIdentityStorage.getDeviceIdentifier(),
                deviceName = "Android TV",
                refreshToken = accountManagerStorage.getRefreshToken(),
                acrValues = getAcrValues(withEea, nrkLogOnContext),
                avatarId = avatarId,
            )
            deviceActivationReceived(deviceActivationResponse, withEea)
        }, exceptionHandler = {
            _deviceCodeState.emit(
                DeviceCodeState.Error(
                    reason = "Failed to fetch activation code",
                    exception = it
                )
            )
        })
    }

    /**
     * Sends the token to the revoke endpoint, authenticated with the configured client secret in a
     * Basic authorization header.
     */
    suspend fun revokeTokenOnLogout(token: String) {
        tryCatchRetrofitUnit("Unable to revoke token") {
            deviceCodeApi.revokeToken(
                authorizationHeader = "Basic ${configuration.clientIdAndSecret.secret}",
                tokenToRevoke = token
            )
        }
    }

    companion object {
        const val NRK_LOGIN_SERVICE_TYPE = "_nrk-login._tcp."
    }

    /**
     * Converts the second-based expiresIn and interval values to the milliseconds that withTimeout
     * and delay expect.
     */
    internal val millisecondInOneSecond: Long = 1000L
}
