/*
 * Packs several one-argument callbacks into one class. kind selects the branch, and captured holds
 * the value that branch closes over, cast to whatever type that branch expects. A receiver or
 * captured value of another type throws ClassCastException.
 */
package app.plugs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.common.NavigationModel
import app.plug.PlugIdentity
import app.plug.ui.ConfigLambda
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

class MultiKindLambda(
    private val kind: Int,
    private val captured: Any,
) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? =
        when (kind) {
            // Returns the plug id at the given index, and an index outside the list throws.
            0 -> {
                val index = receiver as Int

                @Suppress("UNCHECKED_CAST")
                val items = this.captured as ImmutableList<PlugIdentity>

                items[index].plugId
            }

            1 -> {
                val destination = receiver as N3.U_2
                val selrilixDestinations = this.captured as Q3.k

                destination.x.d !in selrilixDestinations.m
            }

            // Builds a string key, so the title "News" with row 2 gives "News-2".
            2 -> {
                val row = receiver as Int
                val rowTitle = this.captured as String

                "$rowTitle-$row"
            }

            // The alpha is read from the captured state on every call, so each draw uses its
            // current value.
            3 -> {
                val drawScope = receiver as DrawScope
                val alpha = ((this.captured as State<*>).value as Number).toFloat()

                drawScope.drawRect(Color.Black.copy(alpha = alpha))

                Unit
            }

            4 -> {
                val model = receiver as NavigationModel
                val action = model.navigation

                // Without a navigation target nothing is invoked, and the lambda just returns
                // Unit.
                if (action != null) {
                    @Suppress("UNCHECKED_CAST")
                    val onClick =
                        this.captured as Function2<NavigationModelTv, N3.c0_2, Unit>

                    onClick(action, Kb.h_2.v(ConfigLambda(2)))
                }

                Unit
            }

            else -> {
                val it = receiver as s0.K_2

                @Suppress("UNCHECKED_CAST")
                val state = this.captured as MutableState<Boolean>

                state.value = it.e()

                Unit
            }
        }
}
