/*
 * Bundles the colorizer and state flows that InitializeAction uses to recolor views.
 */
package selrilix.activity

import toast.ToastStateFlows
import ui.selrilix.SelrilixViewColorizer

class SelrilixActivityHelper(
    val selrilixColorUpdater: SelrilixViewColorizer,
    val selrilixProvider: ToastStateFlows,
)
