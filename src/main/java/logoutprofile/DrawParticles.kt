package logoutprofile

import androidx.compose.ui.Modifier

/**
 * Draws the logout particles over the content, through PositionAnimationModifier's canvas drawer.
 */
fun Modifier.drawParticles(particles: LogoutParticles): Modifier =
    with(PositionAnimationModifier(particles)) { positionAnimation() }
