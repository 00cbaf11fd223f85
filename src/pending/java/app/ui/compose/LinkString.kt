package app.ui.compose

import app.collections3.Image2

data class LinkString(
    val parts: Image2
) {
    /**
     * One run of text; a null href marks plain text that opens nothing.
     */
    data class Part(
        val text: String,
        val href: String?
    )
}
