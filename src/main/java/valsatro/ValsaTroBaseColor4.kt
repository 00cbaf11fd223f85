/*
 * Reads mediumDark40 from the SelrilixComposeColors receiver each time it runs.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroBaseColor4: SelrilixComposeColors.() -> Color =
    { mediumDark40 }
