/*
 * Sets a Boolean state to true after a fixed delay; it suspends, so it must run inside a
 * coroutine.
 */
package feature.login.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedStateSetter(private val delayMillis: Long) {
    suspend operator fun invoke(stateHolder: MutableState<Boolean>) {
        delay(delayMillis)
        stateHolder.value = true
    }
}
