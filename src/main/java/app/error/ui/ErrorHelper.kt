/*
 * Contract for checking connectivity and mapping a throwable to a LoadState.
 */
package app.error.ui

import app.state2.LoadState

interface ErrorHelper {

    fun isOnline(): Boolean

    fun toErrorMessageType(throwable: Throwable): LoadState

}
