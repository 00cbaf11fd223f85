/*
 * Runs a stored plain callback from inside a suspend function and suspends nowhere itself.
 */
package logoutprofile

private class InvokeActionContinuation(private val action: () -> Unit) {
    suspend fun invokeSuspend() {
        action.invoke()
    }

}
