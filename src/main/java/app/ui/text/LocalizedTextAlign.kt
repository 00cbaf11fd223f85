package app.ui.text

import androidx.compose.ui.text.style.TextAlign

/**
 * Turns the absolute alignments Left and Right into Start and End, so they follow the layout
 * direction of the locale. Every other alignment is returned unchanged.
 */
fun localizedTextAlign(textAlign: TextAlign): TextAlign = when (textAlign) {
    TextAlign.Left -> TextAlign.Start
    TextAlign.Right -> TextAlign.End
    else -> textAlign
}
