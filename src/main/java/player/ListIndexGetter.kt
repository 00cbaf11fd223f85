/*
 * Reads and discards list[index] and then returns null, so a bad index throws.
 */
package player

private class ListIndexGetter(private val list: List<*>) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        list[index]
        return null
    }
}
