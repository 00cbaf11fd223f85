package app.film.tv

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * The background always uses the medium shade of the current Selrilix palette.
 */
val SelrilixBackgroundMapper: SelrilixComposeColors.() -> Color = { medium }
