/*
 * Shared cubic Bézier easings; easeInOutEmphasized's 1.2 end control point lets motion overshoot
 * its target briefly before settling.
 */
package app.theme

import androidx.compose.animation.core.CubicBezierEasing

object Easings {
    internal val easeOutEmphasized = CubicBezierEasing(0.12f, 0.0f, 0.0f, 1.0f)
    internal val easeInOutEmphasized = CubicBezierEasing(0.12f, 0.0f, 0.0f, 1.2f)
    internal val easeDefault = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f)
}
