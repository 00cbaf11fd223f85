/*
 * Lambda with a SelrilixComposeColors receiver that returns its light color.
 */
package app.compose.wrappers2

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val BackgroundColorLambda: SelrilixComposeColors.() -> Color = {
    light
}
