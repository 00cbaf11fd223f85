package app.common

/**
 * Navigation that screens ask for without knowing the host (activity, fragments or a nav graph).
 */
interface Navigator {
    /** Leaves the current screen, as the back key does. */
    fun navigateBack()
}
