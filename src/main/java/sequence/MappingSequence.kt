/*
 * Lazily applies transformer to each element of the wrapped sequence as it is read; each
 * iterator() call starts a new pass.
 */
package sequence

class MappingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
) : Sequence<R> {

    override fun iterator(): Iterator<R> = MappingIterator()

    private inner class MappingIterator : Iterator<R> {
        private val iterator = sequence.iterator()

        override fun hasNext() =
            iterator.hasNext()

        override fun next(): R =
            transformer(iterator.next())
    }

}
