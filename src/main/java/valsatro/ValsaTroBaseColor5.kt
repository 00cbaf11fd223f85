/*
 * Returns mediumDark40 from the calling SelrilixComposeColors receiver when evaluated.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroBaseColor5: SelrilixComposeColors.() -> Color =
    { mediumDark40 }
