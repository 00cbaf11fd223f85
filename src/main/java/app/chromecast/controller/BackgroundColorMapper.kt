/*
 * Picks the medium color from the given SelrilixComposeColors scheme.
 */
package app.chromecast.controller

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal object BackgroundColorMapper : (SelrilixComposeColors) -> Color {
    override fun invoke(fk: SelrilixComposeColors) =
        fk.medium
}
