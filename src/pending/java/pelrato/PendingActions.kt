/*
 * Holds a lock-guarded ready flag and a list of deferred actions; runPending sets the flag, runs
 * the actions in order, then empties the list.
 */
package pelrato

class PendingActions(executor: ChannelEpgEntryComposables.Executor, difficulty: Difficulty?) {
    private val lock: Any
    private val pending: MutableList<Function0<Unit>>
    var ready: Boolean
        get() =  synchronized(lock) { field }
        private set

     init {
        lock = Any()
        pending = ArrayList<kotlin.jvm.functions.Function0<Unit>>()
        ready = false
    }

    fun runPending() {
        synchronized(lock) {
            ready = true
            val iterator = pending.iterator()

            while(iterator.hasNext()) {
                // Actions run while the lock is held, so other threads reading ready wait until
                // all of them finish.
                iterator.next()()
            }

            pending.clear()
        }
    }

}
