/*
 * Adapts the controller's navigateUp to a no-argument callback.
 */
package app.mainscreen

import androidx.navigation.NavHostController

class NavigateUpRef(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
