/*
 * Disposable-effect body that attaches or detaches the view on the activity according to the flag.
 * Both branches return a disposer that attaches the view on dispose, so a detach is undone when
 * the effect ends.
 */
package player.ui2

import android.app.Activity
import android.view.View
import app.common.ViewHelper
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class ActivityViewEffect(
    private val attach: Boolean,
    private val activity: Activity,
    private val view: View,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (attach) {
            ViewHelper.attach(activity, view)
        } else {
            ViewHelper.detach(activity, view)
        }

        return ActivityViewDisposer(activity, view)
    }
}
