/*
 * Declares a read-only list type whose nested sub-list is a window onto a PersistentList that
 * shifts each index by fromIndex and lays nested views onto the same backing list.
 */
package app.collections3

import app.series.SeriesHelpers as DeviceCodeLoginFrom

interface ImmutableList<out E> : List<E>, Collection<E> {
    class ImmutableSubList<E>(
        @JvmField val list: PersistentList<E>,
        @JvmField val fromIndex: Int,
        toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {

        @JvmField
        val length: Int

        init {
            DeviceCodeLoginFrom.checkRangeIndexes(fromIndex, toIndex, list.size)
            // Example: fromIndex 2 and toIndex 5 give length 3, once the range has been checked
            // against list.size.
            this.length = toIndex - fromIndex
        }

        override val size: Int
            get() = this.length

        override fun get(index: Int): E {
            DeviceCodeLoginFrom.checkElementIndex(index, this.length)
            // With fromIndex 2, get(1) is checked against length and then reads list[3].
            return list.get(Integer.sum(index, fromIndex))
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            DeviceCodeLoginFrom.checkRangeIndexes(fromIndex, toIndex, this.length)
            // Offsets are added to this view's fromIndex, so subList(1, 3) of a view starting at 2
            // becomes a view on list from 3 to 5, never a view of a view.
            return ImmutableSubList(
                list,
                Integer.sum(fromIndex, this.fromIndex),
                Integer.sum(toIndex, this.fromIndex)
            )
        }
    }
}
