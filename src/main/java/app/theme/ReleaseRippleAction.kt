/*
 * On a released press, launches the fade-out animation in a new coroutine of the given scope and
 * returns its Job.
 */
package app.theme

import app.theme.NrkIndication.NrkIndicationInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReleaseRippleAction(private val instance: NrkIndicationInstance) {
  suspend operator fun invoke(scope: CoroutineScope) = scope.launch { ReleaseRippleAnimation(instance)() }
}
