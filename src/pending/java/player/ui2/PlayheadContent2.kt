/*
 * Draws the seek bar playhead label from shared mutable state as a small black pill, clipped to
 * the theme's small shape, padded by the small spacing, and animating its size as the text
 * changes. Reading playheadState.value during composition recomposes the label on each change.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.design.LocalShapes
import app.design.LocalSpacing
import app.design.resolveShape
import app.ui.draw.clipShape
import player.ui.PlayheadText
import player.ui.SeekBarLabel

class PlayheadContent2(private val playheadState: MutableState<SeekBarLabel?>) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        PlayheadText(
            playheadState.value,
            Modifier
                .testTag("PlayheadTextTestTag")
                .clipShape(resolveShape(LocalShapes.current) { it.small })
                .background(Color.Black, resolveShape(LocalShapes.current) { it.small })
                .padding(horizontal = LocalSpacing.current.small)
                .animateContentSize(),
        )
    }
}
