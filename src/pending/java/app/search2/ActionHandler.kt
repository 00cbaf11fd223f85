package app.search2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.common.NavigationModel
import app.navigation.builders.NavOptionsBuilderAction
import app.navigation.options.defaultNavOptions
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.focus.FocusState

/**
 * Kind 1 returns a Boolean; every other kind returns Unit.
 */
class ActionHandler(val dispatcherKind: Int, val target: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
                when (dispatcherKind) {
                    0 -> {
                        (input as SemanticsPropertyReceiver).contentDescription = target as String
                    }
                    1 -> {
                        val destination = input as androidx.navigation.NavDestination
                        // True only when the destination's key is not already in the map.
                        return !(target as Q3.k).m.containsKey(destination.id)
                    }
                    2 -> {
                        (target as MutableState<Boolean>).value = (input as FocusState).hasFocus
                    }
                    3 -> {
                        (target as (Boolean) -> Any?).invoke(true)
                    }
                    else -> {
                        val navigationModel = (input as NavigationModel).navigationModel
                        // A null navigation model is silently ignored, with no navigation.
                        if (navigationModel != null) {
                            // Default options are built with builder kind 5 and passed along with
                            // the model.
                            val navOptions = defaultNavOptions(NavOptionsBuilderAction(5))
                            (target as (Any?, Any?) -> Any?).invoke(navigationModel, navOptions)
                        }
                    }
                }
                return kotlin.Unit
            }
    }
