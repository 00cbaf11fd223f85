/*
 * Reads items at index and then returns NullLambda's null, so an out-of-range index throws before
 * the null is returned.
 */
package player

private class IndexNullLambda(
    private val nullLambda: NullLambda,
    private val items: List<*>
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        return nullLambda(items[index])
    }
}
