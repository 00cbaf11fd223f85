/*
 * Builds, inside its own replaceable composition group, a modifier that fills 80 percent of the
 * available width and adds a shimmer pulse with a rectangular shape.
 */
package app.plug.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.shimmer.shimmerPulse

object FractionModifierFactory : Function2<Composer, Int, Modifier> {
    override fun invoke(composer: Composer, changed: Int): Modifier {
        // The start and end group calls must stay paired around the modifier.
        composer.startReplaceGroup(-54688594)
        val modifier = Modifier.fillMaxWidth(0.8f).shimmerPulse(RectangleShape)
        composer.endReplaceGroup()
        return modifier
    }
}
