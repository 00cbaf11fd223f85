/*
 * Holds one process-wide, insertion-ordered map together with a module-internal reentrant lock.
 */
package app.ui.compose

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * Process-wide lock and map.
 */
object SharedCache {
    internal val lock = ReentrantLock()

    internal val cache: LinkedHashMap<Any, Any> = LinkedHashMap()
}
