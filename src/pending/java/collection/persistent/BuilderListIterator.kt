/*
 * Implements a mutable list iterator over a CollectionBuilder whose elements sit in a trie plus a
 * tail array. A TrieIterator walks the trie part, and positions past its size fall through to
 * builder.tail. After each change made through this iterator, it re-reads size and modCount from
 * the builder and calls resetRoot to rebuild or reposition the trie iterator. A modCount mismatch
 * means the builder changed by other means and raises ConcurrentModificationException.
 * lastReturned holds the index that remove and set act on, with -1 meaning none.
 */
package collection.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class BuilderListIterator<T>(
    val builder: CollectionBuilder<T>,
    index: Int
) : ListIteratorBase<T>(index, builder.size, 0), MutableListIterator<T> {

    var trieIterator: TrieIterator<out T>? = null
    var modCount: Int = builder.modCount()
    var lastReturned: Int = -1

    init {
        resetRoot()
    }

    fun checkForComodification() {
        if (modCount != builder.modCount())
            throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()
        builder.add(index, element)
        index++
        size = builder.size
        modCount = builder.modCount()
        lastReturned = -1
        resetRoot()
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()
        lastReturned = index
        val iter = trieIterator
        if (iter == null) {
            val result = builder.tail[index] as T
            index++
            return result
        } else {
            if (iter.hasNext()) {
                index++
                return iter.next()
            }
            // Once the trie is exhausted, the tail is indexed relative to the trie size; with 40
            // elements the trie holds 32, so index 35 reads tail[3].
            return builder.tail[index++ - iter.size] as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()
        lastReturned = index - 1

        val iter = trieIterator
        if (iter == null) {
            index--
            return builder.tail[index] as T
        }
        if (index > iter.size) {
            return builder.tail[--index - iter.size] as T
        } else {
            index--
            return iter.previous()
        }
    }

    override fun remove() {
        checkForComodification()
        if (lastReturned == -1) throw IllegalStateException()

        val lastReturned = lastReturned
        builder.removeAt(lastReturned)

        // After next(), lastReturned is one below the cursor, so the cursor steps back onto the
        // removed slot; after previous(), lastReturned equals the cursor and the cursor stays put.
        if (lastReturned < index) {
            this.index = lastReturned
        }

        size = builder.size
        modCount = builder.modCount()
        this.lastReturned = -1
        this.resetRoot()
    }

    override fun set(element: T) {
        checkForComodification()
        if (lastReturned == -1) throw IllegalStateException()

        builder.set(lastReturned, element)
        modCount = builder.modCount()
        this.resetRoot()
    }

    fun resetRoot() {
        val root = builder.root
        if (root == null) {
            trieIterator = null
            return
        }
        val rootSize = builder.size
        // Worked example: size 70 gives 69 masked down to a multiple of 32, which is 64 elements
        // in the trie.
        val tailOffset = rootSize - 1 and 31.inv() // size without tail
        val index = if (this.index <= tailOffset) {
            this.index
        } else {
            tailOffset
        }
        // The trie depth is derived from builder.shift; for example a shift of 5 gives a path of 2
        // levels.
        val shift = (builder.shift / 5) + 1
        val iter = trieIterator
        if (iter == null) {
            trieIterator = TrieIterator<T>(
                root, index, tailOffset, shift
            )
        } else {
            iter.index = index
            iter.size = tailOffset
            iter.depth = shift

            if (iter.path.size < shift) iter.path = arrayOfNulls<Any?>(shift)
            iter.path[0] = root
            val atRootEnd = (index == tailOffset)
            iter.atRootEnd = atRootEnd
            iter.shiftPath((index - (if (atRootEnd) 1 else 0)), 1)
        }
    }
}
