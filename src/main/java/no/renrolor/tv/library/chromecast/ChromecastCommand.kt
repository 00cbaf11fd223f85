package no.renrolor.tv.library.chromecast

import android.os.Handler
import android.os.Looper
import app.preferences2.FeatureFlagProvider
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.chromecast.ChromecastLoginHandler
import org.json.JSONObject

/**
 * The command channel to the cast receiver: sends commands to the current cast session and, as the
 * session's message callback on [NAMESPACE], passes on the code challenges the receiver answers with.
 */
class ChromecastCommand(
    val coroutineScope: CoroutineScope,
    val featureFlags: FeatureFlagProvider,
) : Cast.MessageReceivedCallback {
    enum class ChromecastCommandType { REQUEST_CODE_CHALLENGE }

    /** A command received from the cast receiver: its type and its payload text. */
    data class Command(val type: CommandType, val payload: String)

    enum class CommandType { LOGIN }

    val codeChallengeChannel = MutableSharedFlow<ChromecastLoginHandler.CodeChallenge>()
    val codeChallenges: Flow<ChromecastLoginHandler.CodeChallenge> = codeChallengeChannel

    /** A command from the receiver, {"type": a [CommandType], "payload": its text}; any other message is ignored. */
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        val json = runCatching { JSONObject(message) }.getOrNull() ?: return
        val type = CommandType.entries.firstOrNull { it.name == json.optString("type") } ?: return
        coroutineScope.launch { dispatchCommandContinuation(Command(type, json.optString("payload"))) }
    }

    // The cast session is reached on the main thread only (the sign-in asks on the IO dispatcher).
    // Without a cast session the command is dropped.
    fun sendMessage(message: JSONObject) {
        Handler(Looper.getMainLooper()).post { session()?.sendMessage(NAMESPACE, message.toString()) }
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
