package app.navigation.item

import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

/**
 * An entry that leads somewhere when clicked; without a navigation model a click does nothing.
 */
data class NavigationItem(
    val navigationModel: NavigationModelTv?,
)
