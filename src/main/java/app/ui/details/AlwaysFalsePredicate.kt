/*
 * Key-event predicate that rejects every event by returning false.
 */
package app.ui.details

import androidx.compose.ui.input.key.KeyEvent

object AlwaysFalsePredicate : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean = false
}
