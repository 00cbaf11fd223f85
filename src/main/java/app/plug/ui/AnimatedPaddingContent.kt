/*
 * Fills an animated-visibility block with nothing but an empty gap whose height comes from a text
 * style's line height. The density read from the composition turns that height into pixels, and
 * the pixel total is turned back into dp for the spacer.
 */
package app.plug.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import app.theme.pxToDp

class AnimatedPaddingContent(private val fontSize: TextStyle) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // At density 2 and font scale 1, a 20 sp line height gives 40 px per line, so 160 px in
        // all; toInt drops any fraction.
        val density = composer.consume(LocalDensity)
        // Reserves the height of four text lines.
        val heightPx = (4 * with(density) { fontSize.lineHeight.toPx() }).toInt()
        (@Composable { Spacer(Modifier.height(pxToDp(heightPx))) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
