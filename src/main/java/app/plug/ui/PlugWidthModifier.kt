/*
 * Builds the modifier for a placeholder plug title: 80% of the available width with a shimmer
 * pulse in the theme's large shape, read from the composition locals through the composer inside
 * its own replaceable group.
 */
package app.plug.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.shimmer.shimmerPulse
import app.theme.LocalShapes

object PlugWidthModifier : (Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): Modifier {
        composer.startReplaceableGroup(1288967841)
        val modifier = Modifier
            .fillMaxWidth(0.8f)
            .shimmerPulse(composer.consume(LocalShapes).large)
        // The group opened above must be closed before returning, so the composer's group stack
        // stays balanced.
        composer.endReplaceableGroup()
        return modifier
    }
}
