/*
 * Tags a navigation model as safe or unsafe; both kinds return their model through
 * navigationModel(), and the unsafe kind also carries a message.
 */
package app.navigation3

import app.common.NavigationModel

sealed interface NavigationOutcome {
    fun navigationModel(): NavigationModel

    data class SafeNavigation(
        val navigationModel: NavigationModel
    ): NavigationOutcome {
        override fun navigationModel(): NavigationModel = navigationModel
    }
    data class UnsafeNavigation(
        val navigationModel: NavigationModel,
        val message : String
    ): NavigationOutcome {
        override fun navigationModel(): NavigationModel = navigationModel
    }
}
