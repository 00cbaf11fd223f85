package designsystem

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/**
 * The app's standard easing for scroll animations: a quick start that settles slowly, the curve
 * the avatar picker's key-circle transition uses.
 */
val AppEasing: Easing = CubicBezierEasing(0.5f, 0.2f, 0f, 1f)
