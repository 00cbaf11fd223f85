package app.feature.category

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalShapes
import app.shimmer.shimmerPulse

/**
 * Composable because it reads LocalShapes; the shimmer covers 80% of the width, shaped like
 * medium plugs.
 */
val PlaceholderModifierLambda: @Composable () -> Modifier = {
    Modifier.fillMaxWidth(fraction = 0.8f).shimmerPulse(LocalShapes.current.medium)
}
