/*
 * On dispose, ends the cast session unless the activity is only changing configuration or the cast
 * player still has a connected session, so a rotation keeps the session.
 */
package player.ui2

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import app.region.NetworkPreferences

class CastDisposeHandler(
    private val activity: Activity,
    private val castPlayer: ChromecastPlayer,
    private val castController: NetworkPreferences,
) : DisposableEffectResult {
    override fun dispose() {
        if (!activity.isChangingConfigurations && !castPlayer.hasConnectedSession()) {
            castController.session.end()
        }
    }
}
