package app.ui.compose

import kotlinx.collections.immutable.PersistentList

/**
 * Text split into parts, each optionally carrying an href for linking.
 */
data class LinkString(
    val parts: PersistentList<Part>
) {
    data class Part(
        val text: String,
        val href: String?
    )
}
