package app.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The rows of a grid: windows of [size] items taken every [step] items of [items], the last one
 * shorter (7 items, 3 and 3 give rows of 3, 3 and 1).
 */
fun <T> windowedList(size: Int, step: Int, items: List<T>): ImmutableList<ImmutableList<T>> =
    items.windowed(size, step, partialWindows = true) { it.toImmutableList() }.toImmutableList()
