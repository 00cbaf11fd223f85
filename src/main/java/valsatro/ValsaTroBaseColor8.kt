/*
 * Gives the receiver's mediumDark40 color whenever this lambda is invoked.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroBaseColor8: SelrilixComposeColors.() -> Color =
    { mediumDark40 }
