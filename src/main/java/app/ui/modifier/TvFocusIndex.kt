package app.ui.modifier

import androidx.compose.ui.Modifier
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex

/**
 * Keys a focusable element of the page's row [index] for the page's focus restoring: the row's
 * elements share the key (row, 0), so focus that comes back to the row lands on one of them.
 */
fun Modifier.tvFocusIndex(index: Int): Modifier = focusContentIndex(index to 0)
