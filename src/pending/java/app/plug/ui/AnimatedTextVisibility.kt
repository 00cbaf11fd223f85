package app.plug.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalNrkDimensions
import modifiers.conditional

/**
 * Shows the text, switching to the shimmer placeholder when ruleProvider is true.
 */
class AnimatedTextVisibility(
    private val ruleProvider: Boolean,
    private val isPlug: String,
    private val offset: TextStyle,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The end padding reads the horizontal gap from the current dimensions.
        val modifier = Modifier.padding(end = composer.consume(LocalNrkDimensions).horizontalGap)
        val textModifier = modifier.conditional(this.ruleProvider, FractionModifierFactory)
        // The text is passed isPlug as it stands and styled with offset.
        Text(this.isPlug, textModifier, overflow = TextOverflow.Ellipsis, maxLines = 4, minLines = 4, style = this.offset)
    }
}
