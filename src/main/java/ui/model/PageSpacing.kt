/*
 * Describes page spacing in one of two ways: a count of visible items plus an end padding that is
 * either the page margin or a fraction, or a single fractional percentage.
 */
package ui.model

sealed interface PageSpacing {

    data class VisiblePlugs(
        val visiblePlugs: Int,
        val endPadding: EndPadding,
    ) : PageSpacing {
        sealed interface EndPadding {
            data object PageMargin : EndPadding
            data class Fraction(val percentage: Float) : EndPadding
        }
    }

    data class Fraction(val percentage: Float) : PageSpacing
}
