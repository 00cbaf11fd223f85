/*
 * Models a content request's outcome: a usable body, content that is gone, or unsafe content.
 */
package adapters.content

sealed interface ContentResult<out T> {
    data class Gone(val value: GoneContentResponse?) : ContentResult<Nothing>

    data class Safe<T>(val value: T) : ContentResult<T>

    data class Unsafe(val value: UnsafeContentResponse?) : ContentResult<Nothing>
}
