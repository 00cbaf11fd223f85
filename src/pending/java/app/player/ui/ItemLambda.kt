/*
 * Dispatches by variant among four callbacks: passing the transition's detailsAlpha and
 * detailsOffset values to p1, turning an index into a label, calling captured, and forwarding a
 * PlayerNavigationModel as TrailerAction.OpenPlayer to a captured dispatcher. Both arguments are
 * cast inside each branch.
 */
package app.player.ui

import playernavigation.PlayerNavigationModel
import plugs.Plug
import trailer.TrailerAction

class ItemLambda(
    @JvmField val variant: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val graphicsLayer = p1 as u0.S_2
                val state = captured as TrailerTransitionState
                graphicsLayer.b(state.detailsAlpha.m())
                graphicsLayer.e(state.detailsOffset.m())
                Unit
            }
            1 -> {
                // When captured is null the label falls back to the index, so index 3 gives "3";
                // otherwise it is the title of the Plug at that index.
                val index = p1 as Int
                val plugs = captured as Cb.c_2<*>?
                if (plugs == null) index.toString() else (plugs[index] as Plug).title
            }
            2 -> {
                p1 as m4.a_2
                (captured as I4.L_2).call()
            }
            else -> {
                val playerNavigationModel = p1 as PlayerNavigationModel
                (captured as (Any?) -> Any?).invoke(TrailerAction.OpenPlayer(playerNavigationModel))
                Unit
            }
        }
    }
}
