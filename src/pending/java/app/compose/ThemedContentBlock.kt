/*
 * Calls PreviewHost.ThemedContent with theme and a composable lambda whose body is a
 * ColumnContentBlock for the same theme and content.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

class ThemedContentBlock(
    private val theme: Theme,
    private val content: (ItemList) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Once changed is masked to bits 0 and 1, only the value 2 lets the composer skip; 0 or 3
        // always runs the body.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            PreviewHost.ThemedContent(
                theme,
                composableLambda(composer, 1156688164, true, ColumnContentBlock(theme, content)),
                composer,
                384
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
