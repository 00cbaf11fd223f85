/*
 * Evaluates to medium of the SelrilixComposeColors receiver on each call.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor7: SelrilixComposeColors.() -> Color =
    { medium }
