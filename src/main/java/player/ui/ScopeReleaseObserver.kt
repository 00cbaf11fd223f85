/*
 * Closes a Koin scope by its id when the effect is disposed, unless the activity is only being
 * recreated for a configuration change.
 */
package player.ui

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import org.koin.core.Koin

internal class ScopeReleaseObserver(
    private val activity: Activity,
    private val scopeHolder: Koin,
    private val scopeId: String,
) : DisposableEffectResult {
    override fun dispose() {
        // Skipping the close during configuration changes keeps the scope available to the
        // recreated activity.
        if (!activity.isChangingConfigurations) {
            val scope = scopeHolder.getScopeOrNull(
                scopeId,
            )
            // Does nothing if no scope with that id exists.
            scope?.close()
        }
    }
}
