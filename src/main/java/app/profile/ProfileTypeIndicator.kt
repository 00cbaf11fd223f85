package app.profile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import modifiers.alpha
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * A marker beside the logo that is shown while a child profile is chosen. Before the first focus
 * move ([isInitial]) it changes without animation.
 */
@Composable
fun ProfileTypeIndicator(modifier: Modifier, isChild: Boolean, isInitial: Boolean) {
    val alpha by animateFloatAsState(
        targetValue = if (isChild) 1f else 0f,
        animationSpec = if (isInitial) snap() else tween(durationMillis = 200),
        label = "profileType",
    )
    Box(modifier.size(25.dp).alpha { alpha }.selrilixBackground(12.5.dp) { light })
}
