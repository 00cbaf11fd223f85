/*
 * Does no work of its own when the effect starts; it only returns a ChromecastEffectDisposal built
 * from the activity, Chromecast player and manifest preferences as the effect's result.
 */
package player.ui2

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import app.region.ManifestPreferences

internal class ChromecastDisposableEffect(
    private val activity: Activity,
    private val player: ChromecastPlayer,
    private val manifest: ManifestPreferences
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ChromecastEffectDisposal(activity, player, manifest)
    }
}
