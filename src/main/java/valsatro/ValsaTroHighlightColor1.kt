/*
 * Selects medium from the receiving SelrilixComposeColors when the lambda runs.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor1: SelrilixComposeColors.() -> Color =
    { medium }
