/*
 * Lazily yields only the elements of the wrapped sequence that satisfy predicate. Each iterator()
 * call starts a fresh pass. Its iterator looks ahead by one matching element and caches it until
 * next hands it out.
 */
package sequence

class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = FilteringIterator()

    private inner class FilteringIterator : Iterator<T> {

        // COMPUTE_NEEDED means there is no lookahead yet, COMPUTE_VALUE means nextValue holds a
        // match, and COMPUTE_STOP means the source is exhausted.
        private var state = COMPUTE_NEEDED

        private var nextValue: T? = null

        private val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            when (state) {
                COMPUTE_NEEDED -> computeNext()
                COMPUTE_STOP -> return false
            }
            return state == COMPUTE_VALUE
        }

        override fun next(): T {
            when (state) {
                COMPUTE_NEEDED -> computeNext()
                COMPUTE_STOP -> throw NoSuchElementException()
            }
            // For example, with source [1, 3] and an even-number predicate, computeNext consumes
            // both elements, sets COMPUTE_STOP, and this line throws.
            if (state == COMPUTE_STOP) throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextValue as T
            nextValue = null
            state = COMPUTE_NEEDED
            return result
        }

        private fun computeNext() {
            while (iterator.hasNext()) {
                val value = iterator.next()
                if (predicate(value)) {
                    nextValue = value
                    state = COMPUTE_VALUE
                    return
                }
            }
            state = COMPUTE_STOP
        }

    }

    companion object {
        private const val COMPUTE_NEEDED = -1
        private const val COMPUTE_VALUE = 1
        private const val COMPUTE_STOP = 0
    }

}
