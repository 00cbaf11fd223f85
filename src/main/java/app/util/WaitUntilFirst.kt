package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile

/** The flow from the first value that [predicate] accepts on; the values before it are dropped. */
fun <T> Flow<T>.waitUntilFirst(predicate: suspend (T) -> Boolean): Flow<T> = dropWhile { !predicate(it) }
