/*
 * Resolves to medium from the receiver colors on each call.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor2: SelrilixComposeColors.() -> Color =
    { medium }
