package navigation

import androidx.navigation.NavController

/**
 * Navigates to a type-safe route with no NavOptions.
 */
fun NavController.navigateTo(route: Any) {
    navigate(route)
}
