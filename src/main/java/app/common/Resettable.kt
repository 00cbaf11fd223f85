package app.common

/**
 * Implement on classes which needs to be reset.
 */
interface Resettable {
    /**
     * Should return the object to its initial state.
     */
    fun reset()
}
