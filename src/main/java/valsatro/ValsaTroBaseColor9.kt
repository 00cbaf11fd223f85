/*
 * Resolves mediumDark40 from the SelrilixComposeColors receiver at each invocation.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroBaseColor9: SelrilixComposeColors.() -> Color =
    { mediumDark40 }
