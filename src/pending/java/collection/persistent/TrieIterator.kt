/*
 * Walks the leaves of a trie of arrays in order, keeping path as the chain of nodes from the root
 * in path[0] to the current leaf in path[depth-1]. shiftPath rebuilds the path below a given level
 * from slices of the index. alignPath calls it only for the levels whose slice rolled over. At
 * index == size the path stays on the last element and atRootEnd marks this, so previous() can
 * return that element without moving the path.
 */
package collection.persistent

import collection.util.extractLow5Bits
import java.util.NoSuchElementException

internal class TrieIterator<T>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    var depth: Int
) : ListIteratorBase<T>(index, size, 0) {

    var path: Array<Any?> = arrayOfNulls<Any?>(depth)
    var atRootEnd: Boolean = false

    init {
        atRootEnd = index == size
        path[0] = root
        shiftPath(index - (if (atRootEnd) 1 else 0), 1)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentElement()

        index++

        if (index == size) {
            atRootEnd = true
            return result
        }

        alignPath(0)
        return result
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (atRootEnd) {
            atRootEnd = false
            return currentElement()
        }

        alignPath(31)
        return currentElement()
    }

    @Suppress("UNCHECKED_CAST")
    fun currentElement(): T {
        val lowIndex = index and 31
        return (path[depth - 1] as Array<T>)[lowIndex]
    }

    @Suppress("UNCHECKED_CAST")
    fun shiftPath(
        index: Int,
        fromDepth: Int
    ) {
        var shift = (depth - fromDepth) * 5
        var level = fromDepth
        while (level < depth) {
            path[level] = (path[level - 1] as Array<Any?>)[extractLow5Bits(index, shift)]
            shift -= 5
            level++
        }
    }

    // Re-walks the path below the levels whose index segment rolled over to [mask].
    fun alignPath(mask: Int) {
        var levelsChanged = 0
        // Counts levels from the leaf upward whose extractLow5Bits slice equals mask. When next()
        // moves the index from 31 to 32, the lowest slice is 0 and the next is 1, so only the leaf
        // is re-read.
        while (extractLow5Bits(index, levelsChanged * 5) == mask) levelsChanged++
        if (levelsChanged > 0) {
            val startLevel = depth - 1 - levelsChanged
            shiftPath(index, startLevel + 1)
        }
    }
}
