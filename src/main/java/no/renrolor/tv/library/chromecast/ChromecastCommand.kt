package no.renrolor.tv.library.chromecast

import app.preferences2.FeatureFlagProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import no.renrolor.tv.chromecast.ChromecastLoginHandler
import org.json.JSONObject

/**
 * The command channel to the cast receiver: sends commands to the current cast session and
 * passes on the code challenges the receiver answers with.
 */
class ChromecastCommand(
    val coroutineScope: CoroutineScope,
    val featureFlags: FeatureFlagProvider,
) {
    enum class ChromecastCommandType { REQUEST_CODE_CHALLENGE }

    /** A command received from the cast receiver: its type and its payload text. */
    data class Command(val type: CommandType, val payload: String)

    enum class CommandType { LOGIN }

    val codeChallengeChannel = MutableSharedFlow<ChromecastLoginHandler.CodeChallenge>()
    val codeChallenges: Flow<ChromecastLoginHandler.CodeChallenge> = codeChallengeChannel

    // Without a cast session the command is dropped.
    fun sendMessage(message: JSONObject) {
        session()?.sendMessage(NAMESPACE, message.toString())
    }

    companion object {
        const val NAMESPACE = "urn:x-cast:nrktv.chromecast.command"

        /** The current cast session, or null when there is none or casting is unavailable. */
        fun session(): CastSession? =
            try {
                CastContext.getSharedInstance()?.sessionManager?.currentCastSession
            } catch (e: Exception) {
                null
            }
    }
}
