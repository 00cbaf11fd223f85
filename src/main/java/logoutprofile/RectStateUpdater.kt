/*
 * A callback that writes each RectF it receives into the given Compose state, replacing the
 * previous value.
 */
package logoutprofile

import androidx.compose.runtime.MutableState
import android.graphics.RectF

private class RectStateUpdater(private val rectState: MutableState<RectF>) : (RectF) -> Unit {
    override fun invoke(rect: RectF) {
        rectState.value = rect
    }
}
