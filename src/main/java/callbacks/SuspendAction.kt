/*
 * Declares one suspending action that callers run through execute.
 */
package callbacks

interface SuspendAction {
    suspend fun execute()
}
