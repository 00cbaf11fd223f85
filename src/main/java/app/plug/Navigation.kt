/*
 * Describes where a plug leads: nowhere, to a deep link string, or to an in-app NavigationModel.
 */
package app.plug

import app.common.NavigationModel

sealed interface Navigation {
    data object None : Navigation {
        override fun toString(): String = "None"
    }

    data class DeepLink(val link: String) : Navigation
    data class AppNavigation(val navigationModel: NavigationModel) : Navigation
}
