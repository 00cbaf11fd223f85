/*
 * Declares a mutable restored flag, a suspending awaitFocusReady, and restoreFocus taking a
 * ContinuationImpl, which the file-level suppressions let it reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.focus
import kotlin.coroutines.jvm.internal.ContinuationImpl

interface FocusRestorer {

    var isFocusRestored: Boolean

    fun restoreFocus(continuation: ContinuationImpl, onRestoreFocus: (Any?) -> Any?, enabled: Boolean): Any?

    suspend fun awaitFocusReady(): Boolean
}
