package callback

/**
 * A call with no arguments and no result (EmptyCallback is the one that does nothing).
 */
interface Callback {
    fun call()
}
