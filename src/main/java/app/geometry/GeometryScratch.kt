package app.geometry

import android.graphics.PointF

/**
 * Shared, preallocated scratch objects for geometry calculations.
 */
internal object GeometryScratch {
    /**
     * Nine floats hold one 3x3 matrix; shared, so callers must not keep results across calls.
     */
    val matrixBuffer = FloatArray(9)
    val pointBuffer = PointF()
}
