/*
 * Turns a receiver command into a code challenge emitted on codeChallengeChannel. Only LOGIN
 * commands do anything.
 */
package no.renrolor.tv.library.chromecast

import app.preferences2.FeatureFlagKey
import no.renrolor.tv.chromecast.ChromecastLoginHandler
import org.json.JSONObject

public suspend fun ChromecastCommand.dispatchCommandContinuation(
    command: ChromecastCommand.Command) {
    when (command.type) {
        ChromecastCommand.CommandType.LOGIN -> {
            this@dispatchCommandContinuation.codeChallengeChannel.emit(
                when (this@dispatchCommandContinuation.featureFlags.isEnabled(FeatureFlagKey.CHROMECAST_LOGIN)) {
                    // When the flag is on, the payload must be JSON with string fields challenge
                    // and requestId, so {"challenge":"abc","requestId":"1"} gives
                    // CodeChallenge("abc", "1"). A missing field makes getString throw, and
                    // nothing is emitted.
                    true -> JSONObject(command.payload).let {
                        ChromecastLoginHandler.CodeChallenge(
                            it.getString("challenge"),
                            it.getString("requestId")
                        )
                    }
                    else -> ChromecastLoginHandler.CodeChallenge(command.payload, "NOT_YET_RELEASED")
                }
            )

        }
        else -> {}
    }
}
