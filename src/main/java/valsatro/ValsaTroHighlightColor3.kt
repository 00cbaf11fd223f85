/*
 * Receiver lambda returning the theme colors' medium value when invoked.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor3: SelrilixComposeColors.() -> Color =
    { medium }
