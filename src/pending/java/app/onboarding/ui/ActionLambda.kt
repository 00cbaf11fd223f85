/*
 * Runs one of several actions chosen by caseIndex, casting the argument and the captured scope to
 * whatever that case needs. The cases set up semantics, navigate to a menu item's model, create a
 * dispose result, send a focus event, or render a type projection as text. Cases 0, 1 and 3 return
 * Unit, and case 2 returns the DisposeStateResult. A caseIndex that does not fit the argument's
 * real type fails with ClassCastException.
 */
package app.onboarding.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.film.focus.FocusArea
import app.film.ui.UiEvent
import app.navigation.handler.NavigationHandler
import app.navigation.menu.NavItemModel
import app.ui.effect.DisposeStateResult
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

class ActionLambda(
    private val caseIndex: Int,
    private val scope: Any?
) : (Any) -> Any {
    override fun invoke(p: Any): Any = when (caseIndex) {
        0 -> {
            val receiver = p as SemanticsPropertyReceiver
            U0.x_2.d(receiver)
            // The scope must be a String for this case.
            U0.x_2.f(receiver, scope as String)
            Unit
        }

        1 -> {
            val navigationModel = (p as NavItemModel).navigationModel
            // Menu items without a navigation model are ignored, so nothing is navigated.
            if (navigationModel != null) {
                (scope as NavigationHandler).invoke(navigationModel)
            }
            Unit
        }

        2 -> DisposeStateResult(scope as a0.k0_2)

        3 -> {
            // The Focused(Main) event reaches the scope function only when e() on the argument
            // returns true.
            if ((p as s0.K_2).e()) {
                val event = UiEvent.Focused(FocusArea.Main)
                (scope as (Any?) -> Any?).invoke(event)
            }
            Unit
        }

        else -> {
            // Renders a type projection as "*", "T", "in T" or "out T"
            val projection = p as KTypeProjection
            val variance = projection.variance
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                // A TypeReference is rendered with its own call, passing true. Any other type
                // falls back to toString.
                val typeString = (type as? TypeReference)?.a(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
    }
}
