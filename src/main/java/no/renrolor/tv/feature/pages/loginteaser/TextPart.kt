/*
 * Styled segment of text; the highlight check is an exact, case-sensitive style match.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
data class TextPart(
    val style: String,
    val text: String,
) {
    fun isHighlighted() = style == HIGHLIGHTED
}

private const val HIGHLIGHTED = "highlighted"
