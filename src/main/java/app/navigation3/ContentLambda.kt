/*
 * Draws a full-screen loading overlay: a box tinted with BackgroundLambda's translucent dark
 * color, with the loader centred in it.
 */
package app.navigation3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.Loader
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

object ContentLambda {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .clickable(interactionSource = null, indication = null, onClick = {})
                .fillMaxSize()
                .selrilixBackground(color = BackgroundLambda),
            contentAlignment = Alignment.Center
        ) {
            Loader()
        }
    }
}
