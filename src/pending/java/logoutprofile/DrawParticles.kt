package logoutprofile

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import app.theme.ColorSchemeLocal
import profile.tv.ProfileSelectOrDrawLambda

/**
 * Draws the logout particles over the content, in the current colour scheme, with the same canvas
 * drawer PositionAnimationModifier wraps.
 */
fun Modifier.drawParticles(particles: LogoutParticles): Modifier = this.composed {
    val colorScheme = ColorSchemeLocal.LocalColors.current
    // Rebuilt only when the particles or the colour scheme change, so recompositions keep the
    // same drawer.
    val drawer = remember(particles, colorScheme) {
        ProfileSelectOrDrawLambda(1, particles, colorScheme)
    }
    drawWithContent {
        drawContent()
        drawIntoCanvas { drawer(it.nativeCanvas) }
    }
}
