package no.renrolor.tv.core.common.navigation.model

import app.layout.DeepLinkEntries
import kotlinx.serialization.Serializable

/**
 * Route to the profile picker. The next field holds where to continue once a profile has been
 * picked.
 */
@Serializable
data class DeepLinkWithProfilePickerNavigationModel(val next: String) :
    NavigationModelTv,
    DeepLinkNavigator.Routable {
    companion object {
        val routes =
            listOf(
                DeepLinkEntries.create(
                    DeepLinkWithProfilePickerNavigationModel::class,
                    "nrktv://profile-picker",
                    emptyMap(),
                    {},
                ),
            )
    }
}
