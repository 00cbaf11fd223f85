/*
 * Lambda yielding medium from the receiving SelrilixComposeColors when it runs.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor6: SelrilixComposeColors.() -> Color =
    { medium }
