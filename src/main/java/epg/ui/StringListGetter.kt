/*
 * Returns the string at an index; out-of-range indexes throw IndexOutOfBoundsException.
 */
package epg.ui

internal class StringListGetter(
    private val items: ArrayList<String>
) : Function1<Int, String> {

    override fun invoke(index: Int): String {
        return items.get(index)
    }
}
