/*
 * Holds a small persistent list in one flat array. addAll copies into a new array while the total
 * stays at 32 or fewer, and otherwise goes through a CollectionBuilder whose build() produces the
 * result. Reads, searches and iteration work on the array directly, and EMPTY is a shared
 * zero-element instance.
 */
package collection.persistent

import app.collections3.ImmutableList
import app.collections3.UpdatableList
import common.checkElementIndex
import common.checkPositionIndex

public class CollectionBuilders<T : Any>(val elements: Array<Any?>): PersistentList<T>(), ImmutableList<T> {

    override fun builder(): CollectionBuilder<T> = CollectionBuilder(this, null, elements, 0)

    override val size: Int get() = elements.size

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): T {
        checkElementIndex(index, size)
        return elements[index] as T
    }


    override fun addAll(elements: Collection<T>): UpdatableList<T> {
        if (elements.isEmpty()) return this
        val size = this.elements.size
        // For example, 30 elements plus 2 gives a new 32-slot array, while 30 plus 3 goes through
        // the builder.
        if (elements.size + size <= 32) { // fits without creating a builder
            val newElements = this.elements.copyOf(size + elements.size)
            var index = this.elements.size
            elements.forEach {
                newElements[index++] = it
            }
            return CollectionBuilders(newElements)
        }
        return builder().apply { addAll(elements) }.build()
    }

    override fun indexOf(element: T): Int = elements.indexOf(element)

    override fun lastIndexOf(element: T): Int = elements.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<T> {
        checkPositionIndex(index, elements.size)
        return ArrayIterator<T>(elements, index, elements.size)
    }

    companion object {
        public val EMPTY: CollectionBuilders<Any> = CollectionBuilders<Any>(emptyArray<Any?>())
    }
}
