/*
 * Iterates a persistent vector made of a trie part and a tail array. A TrieIterator covers the
 * leading elements, and positions past its size are read from tail.
 */
package collection.persistent

import java.util.NoSuchElementException

internal class PersistentVectorIterator<T>(
    index: Int,
    size: Int,
    height: Int,
    root: Array<Any?>,
    val tail: Array<T>
) : ListIteratorBase<T>(index, size, 0) {
    val rootIterator: TrieIterator<T>

    init {
        // With size 33 the trie holds 32 elements; a starting index beyond that is clamped, so the
        // trie iterator starts at its end.
        val trieSize = (size - 1) and 31.inv()
        val trieIndex = if (index > trieSize) trieSize else index
        rootIterator = TrieIterator(root, trieIndex, trieSize, height)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return if (rootIterator.hasNext()) {
            index++
            rootIterator.next()
        } else {
            tail[index++ - rootIterator.size]
        }
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        if (index > rootIterator.size) {
            return tail[--index - rootIterator.size]
        } else {
            index--
            return rootIterator.previous()
        }
    }
}
