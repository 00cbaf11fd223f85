/*
 * Lambda yielding mediumDark40 from the receiving SelrilixComposeColors when it runs.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroBaseColor6: SelrilixComposeColors.() -> Color =
    { mediumDark40 }
