/*
 * A single-argument callback with five branches chosen by dispatcherKind: a semantics call with a
 * string, a key-absence test, a boolean state update, a fixed true callback, and navigation with
 * default options.
 */
package app.search2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.common.NavigationModel
import app.navigation.builders.NavOptionsBuilderAction
import app.navigation.options.defaultNavOptions

class ActionHandler(val dispatcherKind: Int, val target: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
                when (dispatcherKind) {
                    0 -> {
                        U0.x_2.f(input as SemanticsPropertyReceiver, target as String)
                    }
                    1 -> {
                        val destination = input as N3.U_2
                        // Returns true only when destination.x.d is not yet a key of m, and false
                        // otherwise.
                        return !(target as Q3.k).m.containsKey(destination.x.d)
                    }
                    2 -> {
                        (target as MutableState<Boolean>).value = (input as s0.K_2).e()
                    }
                    3 -> {
                        (target as (Boolean) -> Any?).invoke(true)
                    }
                    else -> {
                        val navigationModel = (input as NavigationModel).navigationModel
                        // A null navigation model makes this branch do nothing and return Unit.
                        if (navigationModel != null) {
                            val navOptions = defaultNavOptions(NavOptionsBuilderAction(5))
                            (target as (Any?, Any?) -> Any?).invoke(navigationModel, navOptions)
                        }
                    }
                }
                return kotlin.Unit
            }
    }
