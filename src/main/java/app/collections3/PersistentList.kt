/*
 * Declares a persistent list whose builder builds a PersistentList and whose addAll returns one;
 * subList defaults to an ImmutableSubList window over this list.
 */
package app.collections3

import app.collections3.PersistentList.Builder as CollectionBuilder

interface PersistentList<out E> : ImmutableList<E>, Collection<E> {

    interface Builder<E> : MutableList<E>, MutableCollection<E> {

        fun build(): PersistentList<E>
    }

    fun builder(): CollectionBuilder<@UnsafeVariance E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
        ImmutableList.ImmutableSubList(this, fromIndex, toIndex)
}
