/*
 * Reads medium from the SelrilixComposeColors receiver each time it runs.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor4: SelrilixComposeColors.() -> Color =
    { medium }
