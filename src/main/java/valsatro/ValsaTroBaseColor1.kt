/*
 * Selects mediumDark40 from the receiving SelrilixComposeColors when the lambda runs.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroBaseColor1: SelrilixComposeColors.() -> Color =
    { mediumDark40 }
