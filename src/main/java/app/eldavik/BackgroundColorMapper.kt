package app.eldavik

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Picks the dark shade from the Selrilix palette as the card background.
 */
internal val BackgroundColorMapper: SelrilixComposeColors.() -> Color = { dark }
