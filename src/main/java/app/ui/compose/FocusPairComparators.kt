package app.ui.compose

/** Orders the focusable (row, position) items of one row by their position. */
internal class PairXComparator : Comparator<Pair<Int, Int>> {
    override fun compare(a: Pair<Int, Int>, b: Pair<Int, Int>): Int = a.second.compareTo(b.second)
}

/** Orders focusable (row, position) items by row, then by position. */
internal class PairWComparator : Comparator<Pair<Int, Int>> {
    override fun compare(a: Pair<Int, Int>, b: Pair<Int, Int>): Int =
        compareValuesBy(a, b, { it.first }, { it.second })
}
