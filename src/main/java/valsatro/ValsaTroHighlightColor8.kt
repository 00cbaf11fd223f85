/*
 * Gives the receiver's medium color whenever this lambda is invoked.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor8: SelrilixComposeColors.() -> Color =
    { medium }
