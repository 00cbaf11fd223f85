/*
 * Holds the promotion screen's state, either the card list or an error, each with a short toString
 * text.
 */
package app.velvibex

sealed interface PromoState {
    data class PromoScreen(val items: List<PromoItem>) : PromoState {
        override fun toString(): String = buildString {
            append("PromoScreen(items=")
            append(items)
            append(")")
        }
    }

    data object Error : PromoState {
        override fun toString(): String = "Error"
    }
}
