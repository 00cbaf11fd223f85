package app.navigation6

import androidx.compose.animation.d_2
import animation.ContentTransform
import animation.EnterTransition
import animation.ExitTransition
import animation.SizeTransform
import collection.MutableObjectFloatMap
import app.di4.NavBackStackEntry
import runtime.MutableState
import runtime.State

/**
 * Picks the content transform of a navigation change. Changes starting from an entry in
 * [visibleStates] get the enter, exit and size transforms together with a value kept per entry id
 * in [alphaMap], raised when moving on to another entry and lowered while popping or when
 * [isReversed] is set.
 */
class CrossfadeTransitionMapper(
    val alphaMap: MutableObjectFloatMap<String>,
    val transitionState: ComposeNavigator,
    val enterTween: (d_2<NavBackStackEntry>) -> EnterTransition,
    val exitTween: (d_2<NavBackStackEntry>) -> ExitTransition,
    val crossfadeSpec: (d_2<NavBackStackEntry>) -> SizeTransform,
    val visibleStates: State<List<NavBackStackEntry>>,
    val isReversed: MutableState<Boolean>,
) : Function1<Any, Any>
{
    override fun invoke(transition: Any): Any
    {
        // Any other argument type throws ClassCastException.
        transition as d_2<NavBackStackEntry>
        return when {
            (transition.initialState in visibleStates.value) -> {
                val id = transition.initialState.id
                // An entry seen for the first time starts at 0 and is stored immediately.
                val index = alphaMap.findKeyIndex(id)
                var alpha: Float
                if (index >= 0) {
                    alpha = alphaMap.values[index]
                } else {
                    alphaMap.set(id, 0.0f)
                    alpha = 0.0f
                }
                // A transition to the same entry keeps the value unchanged.
                if (transition.targetState.id != transition.initialState.id) {
                    if (!transitionState.isPop.value
                        && !isReversed.value
                    ) {
                        // For example, if A holds 0, moving forward to B stores 1 for B. Popping
                        // from B back to A stores 0 for A.
                        ++alpha
                    } else {
                        --alpha
                    }
                }
                // The target is stored even when it is the same entry as the initial state.
                alphaMap.set(transition.targetState.id, alpha)
                ContentTransform(
                    enterTween.invoke(transition),
                    exitTween.invoke(transition),
                    alpha,
                    crossfadeSpec.invoke(transition)
                )
            }
            else -> { androidx.compose.animation.b_2.c(EnterTransition.None, ExitTransition.None) } // Don't transition out-of-scope states
        }
    }
}
