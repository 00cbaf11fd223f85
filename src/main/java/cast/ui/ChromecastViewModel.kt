/*
 * Tracks a cast session and keeps a ChromecastMiniUiModel state plus a connected flag for the mini
 * player. On creation it registers a session listener with the player, and if a media client
 * already exists it loads metadata and starts updates at once. startProgressUpdates attaches a
 * status callback and a progress listener; status callbacks refresh play state and the connected
 * flag, and metadata callbacks rebuild the title, subtitle and image. Session end and onCleared
 * detach both, and onCleared also removes the session listener.
 */
package cast.ui

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.cast.CastSessionListener
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import no.renrolor.tv.R
import no.renrolor.tv.library.chromecast.ChromecastPlayer

class ChromecastViewModel(val chromecastPlayer: ChromecastPlayer, val resources: Resources) : ViewModel() {
  var isDisabled = false
  /**
   * Read by ChromecastProgressListener as the first WatchProgress argument.
   */
  var lastProgress: Float = 0f
  val state: MutableState<ChromecastMiniUiModel> = mutableStateOf(ChromecastMiniUiModel.Empty)
  /**
   * Seeded from the current media status during construction, so a view model created mid-session
   * can start as connected.
   */
  val connectedState: MutableState<Boolean> = mutableStateOf(BooleanEvaluator(chromecastPlayer.getRemoteMediaClient()?.mediaStatus))

  val mediaStatusListener: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
    override fun onMetadataUpdated() {
      chromecastPlayer.getRemoteMediaClient()?.let { updateMetadata(it) }
    }
    
    override fun onStatusUpdated() {
      chromecastPlayer.getRemoteMediaClient()?.let { client ->
        state.value = uiModel.copy(isPlaying = client.isPlaying)
        setConnected(BooleanEvaluator(client.mediaStatus))
      }
    }
  }

  val progressTicker: ChromecastProgressListener = ChromecastProgressListener(this)

  val uiModel: ChromecastMiniUiModel
    get() = state.value
  
  private var sessionListener: CastSessionListener? = null

  init {
    sessionListener = object : CastSessionListener {
      override fun onError(e: Exception) {
      }
      
      override fun onSessionStarted() {
        // Registers the callbacks, then fills in metadata right away instead of waiting for the
        // first onMetadataUpdated.
        startProgressUpdates()
        chromecastPlayer.getRemoteMediaClient()?.let { client -> 
        updateMetadata(client) }
      }
      
      override fun onSessionResumed() {
        // A resumed session re-registers the callbacks but leaves the metadata as it was.
        startProgressUpdates()
      }
      
      override fun onSessionEnded() {
        val player = chromecastPlayer
        player.getRemoteMediaClient()?.unregisterCallback(mediaStatusListener)
        player.getRemoteMediaClient()?.removeProgressListener(progressTicker)
        // uiModel keeps its last title, image and progress; only the connected flag drops.
        setConnected(false)
      }
    }.also { chromecastPlayer.sessionListeners.add(it) }
    val client = chromecastPlayer.getRemoteMediaClient()
    
    // With no client yet, nothing is registered until onSessionStarted or onSessionResumed runs.
    if (client != null) {
      updateMetadata(client)
      startProgressUpdates()
    }
  }
  
  fun updateMetadata(client: RemoteMediaClient) {
    // The subtitle falls back to an empty string. When the cast device has a non-empty friendly
    // name, that name is combined with the subtitle through the chromecast_subtitle_with_device
    // string.
    var subtitle = client.mediaInfo?.metadata?.getString("com.google.android.gms.cast.metadata.SUBTITLE") ?: ""
    val deviceName = chromecastPlayer.getSessionManager()?.currentCastSession?.castDevice?.friendlyName
    if (!deviceName.isNullOrEmpty()) {
      subtitle = resources.getString(R.string.chromecast_subtitle_with_device, subtitle, deviceName)
    }
    val current = uiModel
    val title = client.mediaInfo?.metadata?.getString("com.google.android.gms.cast.metadata.TITLE") ?: ""
    // Only the first metadata image is used. No images gives a null URL, which Thumbnail shows as
    // the fallback logo.
    val imageUrl = client.mediaInfo?.metadata?.images?.firstOrNull()?.url?.toString()
    state.value = current.copy(title = title, subtitle = subtitle, isPlaying = client.isPlaying, imageUrl = imageUrl)
  }
  
  fun startProgressUpdates() { 
    val player = chromecastPlayer
    player.getRemoteMediaClient()?.registerCallback(mediaStatusListener)
    // The progress listener is asked for updates every 1000 ms.
    player.getRemoteMediaClient()?.addProgressListener(progressTicker, 1000L)
  }
  
  fun setConnected(connected: Boolean) {
    connectedState.value = connected
  }
  
  // Player states 2, 3, 5 and 4 count as an active session.
  fun BooleanEvaluator(status: MediaStatus?): Boolean {
    // A null status or a set isDisabled gives false whatever the player state. Only membership in
    // the list counts, not its order.
    if (!isDisabled && status != null) {
      return listOf(2, 3, 5, 4).contains(status.playerState)
    }
    return false
  }
  
  fun togglePlayPause() {
    val client = chromecastPlayer.getRemoteMediaClient() ?: return
    // The model flips isPlaying before the command is sent, and the next onStatusUpdated
    // overwrites it with the client's reported state. client.isPlaying is still the pre-toggle
    // value here, so pause is sent when it was playing.
    state.value = uiModel.copy(isPlaying = !client.isPlaying)
    if (client.isPlaying) client.pause() else client.play()
  }

  public override fun onCleared() {
    super.onCleared()
    val player = chromecastPlayer
    player.getRemoteMediaClient()?.unregisterCallback(mediaStatusListener)
    player.getRemoteMediaClient()?.removeProgressListener(progressTicker)
    // Dropping the session listener means the player no longer holds this view model through it.
    sessionListener?.let { player.sessionListeners.remove(it) }
  }
}
