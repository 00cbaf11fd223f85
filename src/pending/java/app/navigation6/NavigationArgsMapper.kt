package app.navigation6

import androidx.compose.animation.d_2
import animation.EnterTransition
import app.di4.NavBackStackEntry
import navigation.NavDestination
import runtime.MutableState

/**
 * Picks the enter transition of a navigation change: [delayedSlideTransition] while moving
 * forward, [fallbackTween] while [navigator] pops or [isPopping] is set.
 */
class NavigationArgsMapper(
    val navigator: ComposeNavigator,
    val fallbackTween: (d_2<NavBackStackEntry>) -> EnterTransition,
    val delayedSlideTransition: (d_2<NavBackStackEntry>) -> EnterTransition,
    val isPopping: MutableState<Boolean>,
) : Function1<Any, EnterTransition> {
    override fun invoke(transition: Any): EnterTransition
    {
        transition as d_2<NavBackStackEntry>
        // The target destination must be a ComposeNavigator.Destination, or the cast throws.
        val navArgs = transition.targetState.destination as ComposeNavigator.Destination
        // If either the navigator is popping or isPopping is set, the fallback transition is used.
        if (!navigator.isPop.value
            && !isPopping.value
        ) {
            // The hierarchy is walked, but no destination in it supplies a transition of its own.
            for (destination in with(NavDestination) { navArgs.hierarchy() }) {
                when (destination) {
                    is ComposeNavigator.Destination -> Unit
                    is DialogNavigator.Destination -> Unit
                }
            }
            return delayedSlideTransition.invoke(transition)
        }
        // As above, the walk chooses nothing, so popping always ends with fallbackTween.
        for (destination in with(NavDestination) { navArgs.hierarchy() }) {
            when (destination) {
                is ComposeNavigator.Destination -> Unit
                is DialogNavigator.Destination -> Unit
            }
        }
        return fallbackTween.invoke(transition)
    }
}
