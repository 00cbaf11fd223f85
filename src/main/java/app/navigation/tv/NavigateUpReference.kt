/*
 * Zero-argument callback that calls navigateUp on the given controller.
 */
package app.navigation.tv

import androidx.navigation.NavHostController

class NavigateUpReference(private val navController: NavHostController) : () -> Unit {

    override fun invoke() {
        navController.navigateUp()
    }
}
