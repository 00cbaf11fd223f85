/*
 * Iterates a one-element list with positions 0 and 1, returning the same element from both next
 * and previous while moving the index.
 */
package collection.persistent

import java.util.NoSuchElementException

internal class SingleElementIterator<E>(index: Int, val element: E) : ListIteratorBase<E>(index, 1, 0) {

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return element.also { index++ }
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        return element.also { index-- }
    }
}
