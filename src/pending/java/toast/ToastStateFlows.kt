package toast

import flow.UiStateFlow
import app.theme.SelrilixComposeColors

/**
 * Both flows carry color sets. The toast collects only stateFlow.
 */
interface ToastStateFlows {
  val stateFlow: UiStateFlow<SelrilixComposeColors>
  val eventFlow: UiStateFlow<SelrilixComposeColors>
}
