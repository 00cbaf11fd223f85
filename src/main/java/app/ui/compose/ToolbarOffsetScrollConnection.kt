/*
 * Tracks a collapsing toolbar offset from nested scrolling: after children scroll, the vertical
 * distance they consumed is added to offsetState and clamped between minus toolbarHeightPx and
 * zero. It consumes no scroll or fling itself, returning zero from every callback, so it only
 * observes.
 */
package app.ui.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import logging.reportNonFatal

class ToolbarOffsetScrollConnection(
    private val toolbarHeightPx: Float,
    private val offsetState: MutableFloatState
): NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (consumed.isSpecified) {
            val value = offsetState.floatValue + consumed.y
            // With height 100, an offset of -90 plus a consumed -30 gives -120, which is stored as
            // -100.
            val coerced = value.coerceIn(-toolbarHeightPx, 0f)
            // A NaN sum stays NaN after coerceIn, so it is replaced by 0f and reported as
            // non-fatal rather than stored.
            offsetState.floatValue =
                if (!coerced.isNaN()) coerced
                else 0f.apply {
                    reportNonFatal(
                        message = "Found toolbarOffsetHeightPx to be NaN",
                        params =
                        "delta=${consumed.y}; newOffset=${value}; toolbarHeightPx=$toolbarHeightPx\"",
                        throwable = null
                    )
                }
        }
        return Offset.Zero
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
