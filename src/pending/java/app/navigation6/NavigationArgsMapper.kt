package app.navigation6

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.NavDestination
import androidx.compose.runtime.MutableState

/**
 * Picks the enter transition of a navigation change: [delayedSlideTransition] while moving
 * forward, [fallbackTween] while [navigator] pops or [isPopping] is set.
 */
class NavigationArgsMapper(
    val navigator: ComposeNavigator,
    val fallbackTween: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    val delayedSlideTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    val isPopping: MutableState<Boolean>,
) : Function1<Any, EnterTransition> {
    override fun invoke(transition: Any): EnterTransition
    {
        transition as AnimatedContentTransitionScope<NavBackStackEntry>
        // The target destination must be a ComposeNavigator.Destination, or the cast throws.
        val navArgs = transition.targetState.destination as ComposeNavigator.Destination
        // If either the navigator is popping or isPopping is set, the fallback transition is used.
        if (!navigator.isPop.value
            && !isPopping.value
        ) {
            // The hierarchy is walked, but no destination in it supplies a transition of its own.
            for (destination in with(NavDestination) { navArgs.hierarchy }) {
                when (destination) {
                    is ComposeNavigator.Destination -> Unit
                    is DialogNavigator.Destination -> Unit
                }
            }
            return delayedSlideTransition.invoke(transition)
        }
        // As above, the walk chooses nothing, so popping always ends with fallbackTween.
        for (destination in with(NavDestination) { navArgs.hierarchy }) {
            when (destination) {
                is ComposeNavigator.Destination -> Unit
                is DialogNavigator.Destination -> Unit
            }
        }
        return fallbackTween.invoke(transition)
    }
}
