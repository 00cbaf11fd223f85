// FlingCalculator and its platform friction are internal to compose-animation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.animation2

import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.platformFlingScrollFriction
import androidx.compose.ui.unit.Density

class SlideHolder(density: Density) {
    /**
     * Uses the shared default factor with this holder's density.
     */
    val animatable = FlingCalculator(platformFlingScrollFriction, density)
}
