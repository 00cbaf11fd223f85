/*
 * Function object that returns the medium color of whatever palette it is given.
 */
package epg.ui

import androidx.compose.ui.graphics.Color as ColorValue
import app.theme.SelrilixComposeColors

object BackgroundColorLambda : (SelrilixComposeColors) -> ColorValue {
    override fun invoke(it: SelrilixComposeColors) = it.medium
}
