package app.eldavik

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * Picks the medium shade from the Selrilix palette for the description text.
 */
internal val TextColorMapper: SelrilixComposeColors.() -> Color = { medium }
