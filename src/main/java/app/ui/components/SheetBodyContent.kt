/*
 * Builds the dialog form of the sheet body: a clipped, coloured column padded 20dp horizontally,
 * whose content follows a gap of the medium dimension.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.LocalStaticShapes
import app.theme.LocalDimensions
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
internal fun SheetBodyContent(content: @Composable ColumnScope.() -> Unit) {
    // Clipping is applied before the background, so the fill stays inside the contextDialog shape;
    // swapping the order would paint the colour outside it.
    val shapeMod = Modifier.clip(LocalStaticShapes.current.contextDialog)
    val paddingMod = shapeMod
        .selrilixBackground(0.dp, BackgroundModifierLambda)
        .padding(horizontal = 20.dp)
    Column(modifier = paddingMod) {
        Spacer(modifier = Modifier.height(LocalDimensions.current.medium))
        content()
    }
}
