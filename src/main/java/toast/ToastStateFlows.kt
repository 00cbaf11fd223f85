/*
 * Supplies color flows; SelrilixToast recolors its view on each stateFlow emission.
 */
package toast

import app.theme.SelrilixComposeColors
import kotlinx.coroutines.flow.StateFlow

interface ToastStateFlows {
  val stateFlow: StateFlow<SelrilixComposeColors>
  val eventFlow: StateFlow<SelrilixComposeColors>
}
