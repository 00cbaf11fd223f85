/*
 * Models text as an ordered list of parts, each of which can be flagged as highlighted or faded,
 * so that a renderer can style every part separately. Factory builds a value from a String: of
 * gives one plain part, and ofHighlighted cuts the string around validated index ranges. Builder
 * and create collect parts from a block in call order. render joins the text of the parts back
 * into one plain string.
 */
package app.compose3

import androidx.compose.runtime.Composable
import app.ui.text.UiText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SelrilixString(
    val parts: ImmutableList<Part>,
) {
    object Factory {

        /**
         * Always yields exactly one unhighlighted part, even for an empty string.
         */
        fun String.of(): SelrilixString {
            return SelrilixString(
                persistentListOf(
                    Part(
                        subString = this,
                        isHighlighted = false,
                        isFaded = false,
                    ),
                ),
            )
        }

        // Each highlight is a [start, end] pair with an inclusive end index. Unless all highlights are
        // ascending and do not overlap, the whole string is returned without highlighting.
        fun String.ofHighlighted(highlights: List<List<Int>>?): SelrilixString {
            // Each pair is turned into a half-open range [start, end + 1), and malformed pairs are
            // dropped one by one instead of cancelling all highlighting. For "hello",
            // [[1,3],[9,9]] keeps only (1,4), because 9 is not an index of the string.
            val highlightedBounds = highlights
                ?.mapNotNull {
                    val first = it.getOrNull(0)
                    // Adding 1 makes the end exclusive, so it may equal length; that is why the
                    // check below also accepts length. first < second still lets [2,2] highlight a
                    // single character.
                    val second = it.getOrNull(1)?.plus(1)
                    if (first != null &&
                        second != null &&
                        indices.contains(first) &&
                        (indices + length).contains(second) &&
                        first < second &&
                        it.size == 2
                    ) {
                        first to second
                    } else null
                }
            // If highlights is null or every pair was dropped, the empty check fails and the
            // fallback returns the whole string as one plain part.
            return SelrilixString(
                highlightedBounds
                    .takeIf { it.isNullOrEmpty().not() }
                    ?.takeIf { it.zipWithNext().all { it.first.second <= it.second.first } }
                    ?.let { bounds ->
                        val parts = persistentListOf<Part>().builder()
                        // Text before the first highlight; it is skipped when the highlight starts
                        // at 0. For "hello" with (1,4) it is "h", followed by "ell" highlighted
                        // and "o" as the tail.
                        val firstString = substring(0, bounds.first().first)
                        if (firstString.isNotEmpty()) {
                            parts.add(
                                Part(
                                    subString = firstString,
                                    isHighlighted = false,
                                    isFaded = false,
                                ),
                            )
                        }
                        bounds.forEachIndexed { index, (highlightStart, highlightEnd) ->
                            if (index != 0) {
                                // The gap runs from the previous range's exclusive end to this
                                // range's start, so it is empty for touching ranges and no empty
                                // part is added.
                                val inBetweenString = substring(bounds[index - 1].second, highlightStart)
                                if (inBetweenString.isNotEmpty()) {
                                    parts.add(
                                        Part(
                                            subString = inBetweenString,
                                            isHighlighted = false,
                                            isFaded = false,
                                        ),
                                    )
                                }
                            }
                            // Never empty, because validation required start < end.
                            val highlightedString = substring(highlightStart, highlightEnd)
                            parts.add(
                                Part(
                                    subString = highlightedString,
                                    isHighlighted = true,
                                    isFaded = false,
                                ),
                            )
                        }
                        // The tail after the last highlight is empty when the last range ends at
                        // length.
                        val lastString = substring(bounds.last().second, length)
                        if (lastString.isNotEmpty()) {
                            parts.add(
                                Part(
                                    subString = lastString,
                                    isHighlighted = false,
                                    isFaded = false,
                                ),
                            )
                        }
                        parts.build()
                    }
                    ?: persistentListOf(
                        Part(
                            subString = this,
                            isHighlighted = false,
                            isFaded = false,
                        ),
                    ),
            )
        }
    }

    /**
     * Joins the parts with no separator and discards their highlighted and faded flags.
     */
    @Composable
    fun render(): String {
        val builder = StringBuilder()
        parts.forEach { builder.append(it.subString.asString()) }
        return builder.toString()
    }

    /**
     * Neither Factory nor Builder ever sets isFaded to true; only the constructors accept it.
     */
    data class Part(
        val subString: UiText,
        val isHighlighted: Boolean = false,
        val isFaded: Boolean = false,
    ) {

        /**
         * Wraps a plain string as UiText.DynamicString so callers can build parts from raw strings.
         */
        constructor(
            subString: String,
            isHighlighted: Boolean = false,
            isFaded: Boolean = false,
        ) : this(
            subString = UiText.DynamicString(subString),
            isHighlighted = isHighlighted,
            isFaded = isFaded,
        )
    }

    /**
     * Collects parts in call order: textNormal adds a plain part, textBold a highlighted one.
     */
    class Builder {
        /**
         * Internal so that create can read and freeze it; it stays mutable until build is called.
         */
        internal val parts = persistentListOf<Part>().builder()

        fun textNormal(text: String) {
            parts.add(Part(subString = text, isHighlighted = false))
        }

        fun textBold(text: String) {
            parts.add(Part(subString = text, isHighlighted = true))
        }
    }

    companion object {
        /**
         * For example, create { textNormal("a "); textBold("b") } gives two parts, and only the
         * second is highlighted.
         */
        fun create(block: Builder.() -> Unit): SelrilixString =
            SelrilixString(Builder().apply(block).parts.build())
    }
}
