package app.platform

import androidx.core.util.Consumer as ValueListener

/**
 * Host that accepts listeners for memory trim requests.
 */
interface TrimMemoryHost {

    /**
     * Registers a listener to receive memory trim levels.
     */
    fun addOnTrimMemoryListener(listener: ValueListener<Int>)

    /**
     * Removes a listener previously registered in [addOnTrimMemoryListener]
     */
    fun removeOnTrimMemoryListener(listener: ValueListener<Int>)
}
