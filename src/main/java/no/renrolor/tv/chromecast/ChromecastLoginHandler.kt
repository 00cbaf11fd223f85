/*
 * Asks a logged-in user's Chromecast receiver for a code challenge and turns it into a JSON
 * payload holding that challenge and an invite code from the login backend. ChromecastLoginFlow
 * drives the call. It creates a fresh CodeChallengeProvider, which sends REQUEST_CODE_CHALLENGE
 * and waits up to about three seconds for the reply. The challenge string is then passed to
 * LoginNavigator, and both values are packed into one JSONObject. Timeouts and backend failures
 * surface as the nested exception types, while coroutine cancellation is passed through unchanged.
 */
package no.renrolor.tv.chromecast

import app.profile.data.isLoggedIn
import kotlinx.coroutines.flow.distinctUntilChanged
import app.preferences2.FeatureFlagKey
import flows.MatchingRequestFlow
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import no.renrolor.tv.library.chromecast.ChromecastCommand
import org.json.JSONObject

class ChromecastLoginHandler(
    val chromecastCommand: ChromecastCommand,
    val profileStore: ProfileStore,
    val loginNavigator: LoginNavigator,
) {
    class ChromecastLoginFlow(
        private val chromecastCommand: ChromecastCommand,
        private val profileStore: ProfileStore,
        private val loginNavigator: LoginNavigator
    ) {
        suspend fun getInviteCode(): JSONObject? {
            // When no user is logged in, the result is null and nothing is sent to the receiver.
            if (!profileStore.session.isLoggedIn) return null

            // A new provider is built on every call, so its request id and three-second deadline
            // start fresh here.
            val codeChallenge = CodeChallengeProvider(chromecastCommand).getCodeChallenge()
            return fetchInviteCode(codeChallenge)
                ?: throw CodeChallengeNotReceived()
        }

        private suspend fun fetchInviteCode(codeChallenge: CodeChallenge) =
            try {
                // Fetch invite code from innlogging backend and make json payload for chromecast receiver
                loginNavigator.generateChromecastInviteCode(codeChallenge.challenge).let { inviteCode ->
                    buildInviteRequest(codeChallenge, inviteCode)
                }
            } catch (cancellationException: CancellationException) {
                // Rethrown as is so coroutine cancellation is not wrapped as
                // InviteCodeRequestFailed and still stops the caller.
                throw cancellationException
            } catch (exception: Exception) {
                // Any other failure, from the backend call or from building the JSON, is wrapped
                // with the original exception as its cause.
                throw InviteCodeRequestFailed("Fetching invite code from innlogging backend failed", exception)
            }

        companion object {
            private fun buildInviteRequest(codeChallenge: CodeChallenge, inviteCode: String) =
                JSONObject()
                    .put("codeChallenge", codeChallenge.challenge)
                    .put("inviteCode", inviteCode)
        }

        class CodeChallengeNotReceived :
            Exception("Code challenge was requested, but message was not received within timeout")

        class InviteCodeRequestFailed(message: String, cause: Throwable?) : Exception(message, cause)

        class InviteCodeNotReceived : Exception(
            "Invite code was not received from innlogging " +
                    "backend within timeout. Code challenge was received from the chromecast receiver"
        )
    }

    data class CodeChallenge(val challenge: String, val requestId: String)

    class CodeChallengeProvider(
        private val chromecastCommand: ChromecastCommand
    ) {
        /**
         * Random signed int as text, for example "-48213", so it may carry a minus sign.
         */
        private val requestId = SecureRandom().nextInt().toString()
        /**
         * The deadline is fixed when the provider is constructed, not when getCodeChallenge
         * starts.
         */
        private val timeoutMillis = System.currentTimeMillis() + 3000
        /**
         * Written by the collector coroutine and read by the polling loop. The loop ends when it
         * is non-null.
         */
        internal var codeChallenge: CodeChallenge? = null

        suspend fun getCodeChallenge(): CodeChallenge {
            val featureFlags = chromecastCommand.featureFlags
            // With safe code challenges only the answer to this request id is accepted
            val receivedChallengeFlow: Flow<CodeChallenge> =
                if (featureFlags.isEnabled(FeatureFlagKey.SAFE_CODE_CHALLENGE)) {
                    MatchingRequestFlow(chromecastCommand.codeChallenges, requestId)
                } else {
                    chromecastCommand.codeChallenges.distinctUntilChanged()
                }

            // The collector is started before the request goes out and runs as a child of the
            // caller's job. Each received challenge replaces the stored one.
            val collectJob = receivedChallengeFlow.onEach { codeChallenge = it }.launchIn(CoroutineScope(coroutineContext))

            try {
                JSONObject().apply {
                    put("command", ChromecastCommand.ChromecastCommandType.REQUEST_CODE_CHALLENGE)
                    // The request id is only sent when the flag is on, matching the filtered flow
                    // chosen above.
                    if (featureFlags.isEnabled(FeatureFlagKey.SAFE_CODE_CHALLENGE)) {
                        put("requestId", requestId)
                    }
                    Logger.log("requestCodeChallenge: $this")
                    chromecastCommand.sendMessage(this)
                }

                // Poll until the receiver has answered or the timeout has passed
                while (codeChallenge == null) {
                    // With a 3000 ms deadline and 200 ms waits, the value is checked about fifteen
                    // times before this throws.
                    if (System.currentTimeMillis() > timeoutMillis) {
                        throw ChromecastLoginFlow.CodeChallengeNotReceived()
                    }
                    delay(200)
                }

                return requireNotNull(codeChallenge)
            } finally {
                // Runs on success, timeout or cancellation. Without it, the child collector would
                // keep running and the caller's job could not complete.
                collectJob.cancel()
            }
        }
    }
}
