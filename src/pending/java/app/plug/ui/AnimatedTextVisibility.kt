/*
 * Builds a modifier with end padding from the app dimensions read in the composition. It adds the
 * FractionModifierFactory width and shimmer modifier through conditional depending on
 * ruleProvider, then hands isPlug, that modifier and the offset style to X.v3_2.b together with
 * fixed arguments.
 */
package app.plug.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.theme.LocalAppDimensions
import modifiers.conditional

class AnimatedTextVisibility(
    private val ruleProvider: Boolean,
    private val isPlug: String,
    private val offset: TextStyle,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The dimensions are read through the composer passed in, because this body runs as a
        // plain function and not as a composable.
        val modifier = Modifier.padding(end = composer.consume(LocalAppDimensions).horizontalGap)
        val textModifier = modifier.conditional(this.ruleProvider, FractionModifierFactory)
        X.v3_2.b(this.isPlug, textModifier, 0L, 0L, null, 0L, null, null, 0L, 2, false, 4, 4, this.offset, composer, 0, 27696, 38908)
    }
}
