/*
 * Receiver lambda returning the theme colors' mediumDark40 value when invoked.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroBaseColor3: SelrilixComposeColors.() -> Color =
    { mediumDark40 }
