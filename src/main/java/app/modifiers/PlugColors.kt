package app.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors
import app.ui.modifiers.selrilixFocus
import epg.SelrilixIdentifier
import modifiers.ifNotNull
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * A card in its content's colours: focusing it asks for the palette of [identifier] (the page's
 * colours follow), and it is drawn on the palette colour [color] picks.
 */
fun Modifier.plugColors(identifier: SelrilixIdentifier?, color: SelrilixComposeColors.() -> Color): Modifier =
    ifNotNull(identifier) { selrilixFocus(it) }.selrilixBackground(color = color)
