package app.ui.compose

/**
 * Finds the first of [delimiters] in a char sequence at or after a start index and returns its
 * position together with the length of the matched delimiter.
 */
internal class SearchRangeFunction(
    private val delimiters: List<String>,
) : (CharSequence, Int) -> Pair<Int, Int>? {
    /**
     * Returns the index of the earliest match and the length of the delimiter found there, or null
     * when there is no match.
     */
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val match: Pair<Int, String>? =
            if (delimiters.size == 1) {
                val delimiter = delimiters.single()
                val index = sequence.indexOf(delimiter, startIndex, ignoreCase = false)
                if (index >= 0) index to delimiter else null
            } else {
                var found: Pair<Int, String>? = null
                // The scan stops at the first index where any delimiter matches; when several
                // match at that index, the one listed first in delimiters wins.
                for (index in startIndex.coerceAtLeast(0)..sequence.length) {
                    val delimiter = delimiters.firstOrNull {
                        it.regionMatches(0, sequence, index, it.length, ignoreCase = false)
                    }
                    if (delimiter != null) {
                        found = index to delimiter
                        break
                    }
                }
                found
            }
        return match?.let { it.first to it.second.length }
    }
}
