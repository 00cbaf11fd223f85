/*
 * Serializable search route that is shared by the portable and TV graphs and carries an optional
 * query.
 */
package no.renrolor.tv.core.common.navigation.model

import androidx.navigation.navDeepLink
import kotlinx.serialization.Serializable

@Serializable
data class SearchNavigationModel(
    val searchQuery: String? = null
) : NavigationModelPortable, NavigationModelTv {
    companion object {
        /**
         * Builds the deep-link pattern from this class's properties under the given base path.
         * searchQuery has a default, so the link still matches without it.
         */
        val deepLinks = listOf(navDeepLink<SearchNavigationModel>(basePath = "nrktv://sok"))
    }
}
