/*
 * Resolves medium from the SelrilixComposeColors receiver at each invocation.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor9: SelrilixComposeColors.() -> Color =
    { medium }
