/*
 * Returns medium from the calling SelrilixComposeColors receiver when evaluated.
 */
package valsatro

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

val ValsaTroHighlightColor5: SelrilixComposeColors.() -> Color =
    { medium }
