/*
 * Resolves to the dark75 color of whichever SelrilixComposeColors palette receives it.
 */
package app.player.compose

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

internal val AgeLimitMapper: SelrilixComposeColors.() -> Color =
    { dark75 }
