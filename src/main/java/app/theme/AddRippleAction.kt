/*
 * Starts the press ripple animation in a new coroutine of the given scope and returns its Job.
 */
package app.theme

import app.theme.NrkIndication.NrkIndicationInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddRippleAction(private val instance: NrkIndicationInstance) {
  suspend operator fun invoke(scope: CoroutineScope) = scope.launch { AddRippleAnimation(instance)() }
}
