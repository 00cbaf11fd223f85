package no.renrolor.tv.library.chromecast

import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import no.renrolor.tv.core.common.model.StreamType

/** RemoteMediaClient.load must be called on the main thread, while the caller may run on the IO dispatcher. */
fun sendMessage(action: PlayMediaAction) {
    Handler(Looper.getMainLooper()).post(action)
}

/**
 * Loads the media on the current cast session; if the session ended before the load, the
 * load is skipped.
 */
class PlayMediaAction(
    val mediaInfo: MediaInfo,
    val loadRequestData: MediaLoadRequestData,
    val player: ChromecastPlayer,
    val mediaId: String,
    val seek: Long,
    val streamType: StreamType,
    val baseUrl: String
) : Runnable {
    override fun run() {
        val client = player.getRemoteMediaClient() ?: return
        val request = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setCustomData(loadRequestData.customData)
            .setCurrentTime(loadRequestData.currentTime)
            .build()
        client.load(request).setResultCallback(ChromecastPlayer.LoadResultCallback())
    }
}
