/*
 * Resolves to mediumDark40 from the receiver colors on each call.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroBaseColor2: SelrilixComposeColors.() -> Color =
    { mediumDark40 }
