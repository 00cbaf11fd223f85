/*
 * Disposal result that attaches the view to the activity through ViewHelper when the effect leaves
 * composition.
 */
package player.ui2

import android.app.Activity
import android.view.View
import app.common.ViewHelper
import androidx.compose.runtime.DisposableEffectResult

class ActivityViewDisposer(private val activity: Activity, private val view: View) : DisposableEffectResult {
    override fun dispose() {
        ViewHelper.attach(activity, view)
    }
}
