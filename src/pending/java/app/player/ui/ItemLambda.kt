package app.player.ui

import kotlinx.collections.immutable.ImmutableList

import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import plugs.Plug
import trailer.TrailerAction
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.sqlite.SQLiteConnection

class ItemLambda(
    @JvmField val variant: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                val state = captured as TrailerTransitionState
                graphicsLayer.alpha = state.detailsAlpha.m()
                graphicsLayer.translationY = state.detailsOffset.m()
                Unit
            }
            1 -> {
                val index = p1 as Int
                val plugs = captured as ImmutableList<*>?
                if (plugs == null) index.toString() else (plugs[index] as Plug).title
            }
            2 -> {
                p1 as SQLiteConnection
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
