package logoutprofile

import a0.k0_2
import android.graphics.RectF

/**
 * Each call replaces the held rect, so the last measured rect wins.
 */
private class RectStateUpdater(private val rectState: k0_2<RectF>) : (RectF) -> Unit {
    override fun invoke(rect: RectF) {
        rectState.value = rect
    }
}
