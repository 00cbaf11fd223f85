package app.focus

import androidx.compose.ui.Modifier
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex

/** The element's place in its focus grid: [row] and [column], as [focusContentIndex] keeps it. */
fun Modifier.focusIndex(row: Int, column: Int): Modifier = focusContentIndex(row to column)

/** [modifier] with the element's place in its focus grid: [list] (which list on the page) and [index] in it. */
fun focusPosition(list: Int, index: Int, modifier: Modifier): Modifier = modifier.focusContentIndex(list to index)
