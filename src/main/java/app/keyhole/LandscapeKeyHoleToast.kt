/*
 * Shows a short toast with a fixed string resource, but only when visibleState is true at call
 * time.
 */
package app.keyhole

import android.content.Context
import androidx.compose.runtime.State
import util.showShortToast

internal class LandscapeKeyHoleToast(
    private val context: Context,
    private val visibleState: State<Boolean>
) {
    operator fun invoke() {
        if (visibleState.value) {
            showShortToast(context, 2131821039)
        }
    }
}
