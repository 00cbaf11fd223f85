/*
 * Records the exit-info-view analytics event when the info screen's disposable effect is disposed.
 */
package graphics

import androidx.compose.runtime.DisposableEffectResult
import app.analytics.login.ProfileTracker

internal class ExitInfoBackHandler(private val profileTracker: ProfileTracker) : DisposableEffectResult {
    override fun dispose() {
        profileTracker.trackEvent("sales-pitch-child-profile", "exit-info-view")
    }
}
