/*
 * Shows a short toast from a fixed string resource when visibleState reads true, and otherwise
 * does nothing.
 */
package app.keyhole

import android.content.Context
import androidx.compose.runtime.State
import util.showShortToast

internal class PortraitKeyHoleToast(
    private val context: Context,
    private val visibleState: State<Boolean>
) {

    operator fun invoke() {
        if (visibleState.value) {
            showShortToast(context, 2131821039)
        }
    }
}
