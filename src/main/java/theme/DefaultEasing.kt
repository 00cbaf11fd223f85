package theme

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** The easing of the app's own animations: Material's standard curve. */
val DefaultEasing: Easing = FastOutSlowInEasing
