package no.renrolor.tv.core.common.navigation.model

import androidx.navigation.navDeepLink
import kotlinx.serialization.Serializable

/**
 * Route to the profile picker. The next field holds where to continue once a profile has been
 * picked.
 */
@Serializable
data class DeepLinkWithProfilePickerNavigationModel(val next: String) :
    NavigationModelTv,
    NavigationModelPortable {
    companion object {
        val routes =
            listOf(
                navDeepLink(
                    "nrktv://profile-picker",
                    DeepLinkWithProfilePickerNavigationModel::class,
                    emptyMap(),
                    {},
                ),
            )
    }
}
