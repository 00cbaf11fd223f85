package app.animation2

import androidx.compose.ui.unit.Density

class SlideHolder(density: Density) {
    /**
     * Uses the shared default factor with this holder's density.
     */
    val animatable = DensityCalculator(CalculatorDefaults.factor, density)
}
