package logo

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import app.theme.ColorSchemeLocal

/**
 * The round mark beside the logo. It springs up while [isAnimating] and takes the light colour for
 * the child look ([isChild]), white otherwise.
 */
@Composable
fun AnimatedLogo(modifier: Modifier, isChild: Boolean, isAnimating: Boolean) {
    val scale by animateFloatAsState(
        targetValue = if (isAnimating) 1.2f else 1f,
        animationSpec = spring(dampingRatio = 0.7f, stiffness = 400f),
        label = "logoScale",
    )
    val colors = ColorSchemeLocal.LocalColors.current
    Box(
        modifier
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .clip(CircleShape)
            .background(if (isChild) colors.light else colors.white)
    )
}
