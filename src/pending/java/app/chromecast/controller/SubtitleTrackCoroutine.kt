/*
 * Wraps one subtitle-track metadata fetch as a suspend callable that passes the subtitle-enabled
 * setting to the view model's subtitleHelper.
 */
package app.chromecast.controller

import com.google.android.gms.cast.MediaTrack
import settings.SubtitleSettings

internal class SubtitleTrackCoroutine(
    private val viewModel: ChromecastControllerViewModelPortable,
    private val track: MediaTrack,
    private val settings: SubtitleSettings,
) {
    suspend operator fun invoke() {
        viewModel.subtitleHelper.fetchMetadata(track.A, settings.isEnabled())
    }
}
