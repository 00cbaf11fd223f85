package navigation

import androidx.navigation.NavController

/**
 * Navigation that starts a new back stack.
 */
object NavigationHelper {
    /**
     * Navigates to a type-safe route and clears everything below it, so the route becomes the
     * bottom of the back stack.
     */
    fun navigate(navController: NavController, navData: Any) {
        navController.navigate(navData) {
            popUpTo(0) { inclusive = true }
        }
    }
}
