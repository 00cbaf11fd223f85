/*
 * Gives composables a modifier that draws their normal content first and then runs a drawer on the
 * native canvas on top of it. The drawer is built from the given LogoutParticles and the current
 * color scheme.
 */
package logoutprofile

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import app.theme.ColorSchemeLocal
import profile.tv.ProfileSelectOrDrawLambda

class PositionAnimationModifier(val positionedAction: LogoutParticles) {
    fun Modifier.positionAnimation(): Modifier = this.composed {
        val colorScheme = ColorSchemeLocal.LocalColors.current
        // Keyed on both inputs, so the drawer is rebuilt only when the particles or the scheme
        // change.
        val drawer = remember(positionedAction, colorScheme) {
            ProfileSelectOrDrawLambda(1, positionedAction, colorScheme)
        }
        this.drawWithContent { drawContent(); drawIntoCanvas { drawer(it.nativeCanvas) } }
    }
}
