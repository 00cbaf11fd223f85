package app.collections2

import mycontent.MyContentApi
import poster.PosterUiModel

/**
 * Returns this when other is empty and other when this is null; a receiver that is a LinkedHashSet
 * is changed in place, any other receiver is copied first.
 */
fun <T> Collection<T>?.union(other: Collection<T>): Collection<T>? {
    if (other.isEmpty()) return this
    if (this == null) return other
    if (this is LinkedHashSet) {
        this.addAll(other)
        return this
    } else {
        val toMutableSet = this.toMutableSet()
        toMutableSet.addAll(other)
        return toMutableSet
    }
}

fun ArrayList<*>.filterOutSentinels(): PosterUiModel<MyContentApi> {
    val filteredList = PosterUiModel<MyContentApi>()
    for (item in this) {
        // Keeps non-null items that are not MyContentApi.Sentinel; a non-null item of another type
        // makes this cast throw.
        if ((item as MyContentApi?) != null && item !== MyContentApi.Sentinel) {
            filteredList.add(item)
        }
    }
    return filteredList
}
