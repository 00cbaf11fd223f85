package app.collections2

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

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

fun ArrayList<*>.filterOutSentinels(): SmartList<MemberScope> {
    val filteredList = SmartList<MemberScope>()
    for (item in this) {
        // Keeps non-null items that are not MemberScope.Empty; a non-null item of another type
        // makes this cast throw.
        if ((item as MemberScope?) != null && item !== MemberScope.Empty.INSTANCE) {
            filteredList.add(item)
        }
    }
    return filteredList
}
