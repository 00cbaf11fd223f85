package app.collections3

import app.collections.OrderedMapBuilder
import app.collections.OrderedMapEmpty
import collection.persistent.CollectionBuilders

/**
 * Returns a new [PersistentIntMap] with the specified contents, given as a list of pairs where the first
 * component is the key and the second is the value.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> persistentMapOf(vararg pairs: Pair<K, V>): PersistentIntMap<K, V> {
    // Starting from the shared empty map means an empty pairs array builds an empty map.
    val builder = OrderedMapBuilder(OrderedMapEmpty.EMPTY as OrderedMapEmpty<K, V>)
    builder.putAll(pairs)
    return builder.build()
}

/**
 * An existing ImmutableList is returned as is, without copying.
 */
fun <T> Iterable<T>.toPersistentImmutableList(): ImmutableList<T> {
    val list = this as? ImmutableList<T>
    return list ?: toPersistentList()
}

fun <T> Iterable<T>.toPersistentList(): Image2<T> {
    val list = this as? Image2<T>
    if (list != null) {
        return list
    }

    if (this is Image2.Builder<T>) {
        val result = build()
        // A null build result falls through to copying the elements.
        if (result != null) {
            return result
        }
    }

    // Collections are added at once, other iterables through a builder.
    val empty: Image2<T> = CollectionBuilders.EMPTY
    if (this is Collection<T>) {
        return empty.addAll(this)
    }
    val builder = empty.builder()
    builder.addAll(this)
    return builder.build()
}
