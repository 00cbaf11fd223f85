/*
 * Picks medium from whichever SelrilixComposeColors instance invokes this lambda.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor10: SelrilixComposeColors.() -> Color =
    { medium }
