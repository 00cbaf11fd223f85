/*
 * Handles two-argument callbacks picked by kind. Kind 0 navigates to a NavigationModel's route,
 * kind 1 pushes a drag value into the captured DragState, and any other kind renders a
 * DeviceCodeScreen for the captured model. The secondary constructor always builds kind 2.
 */
package app.velvibex

import devicecode.DeviceCodeScreen
import devicecode.DeviceCodeUiModel
import dragging.DragState
import mainscreen.MainScreenNavigateWithOptions
import navmodel.NavigationModel

class NavigationLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val navModel = p1 as NavigationModel
                val forceReload = p2 as Boolean
                val route = navModel.route()
                if (route != null) {
                    // When forceReload is true, the options come from SemanticsLambda(0), which
                    // pops up to destination 0 inclusive; otherwise null is passed.
                    val navOptions = if (forceReload) Kb.h_2.v(SemanticsLambda(0)) else null
                    (captured as MainScreenNavigateWithOptions).invoke(route, navOptions)
                }
                return Unit
            }

            1 -> {
                val value = p1 as Float
                (captured as DragState).offset.k(value)
                return Unit
            }

            else -> {
                val composer = p1 as a0.h_2
                val changed = Hb.m_2.q(1)
                DeviceCodeScreen.render(captured as DeviceCodeUiModel, composer, changed)
                return Unit
            }
        }
    }

    constructor(uiModel: DeviceCodeUiModel, changed: Int) : this(2, uiModel)
}
