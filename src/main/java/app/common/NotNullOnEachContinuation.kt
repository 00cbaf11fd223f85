/*
 * Holds a suspend block and forwards each invoke call to it.
 */
package app.common

class NotNullOnEachContinuation<T>(private val block: suspend (T) -> Unit) {
    suspend operator fun invoke(it: T) {
        block(it)
    }
}
