/*
 * Supplies a Modifier that paints the selrilix background at zero dp with the palette's dark
 * shade.
 */
package seasons.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

internal object BackgroundModifierFactory : () -> Modifier {
    override operator fun invoke(): Modifier = Modifier.selrilixBackground(0.dp, BackgroundColorModifierFunction)
}
