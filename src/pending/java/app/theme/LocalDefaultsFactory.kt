/*
 * Maps a selector, fixed at construction, to a default value or a serializer, evaluated again on
 * every invoke. Selectors 0, 2 and 4 throw an IllegalStateException describing a missing provider.
 * Selector 1 builds the polymorphic serializer for NavigationModelPortable, 3 returns the result
 * of Hb.I_2.l(null), 5 returns the serializer for PageRequest.Item, and any other value returns
 * NrkConfig.isDefaultDisabled(). Because the else branch yields a value, an out-of-range selector
 * such as 6 or -1 does not fail.
 */
package app.theme

import app.navigation2.AppUpdateTestNavigationModelPortable
import app.navigation2.ChannelSelectorNavigationModel
import app.navigation2.ChildLivePageNavigationModel
import app.navigation2.ChromecastControllerNavigationModelPortable
import app.navigation2.EpgNavigationModelPortable
import app.navigation2.MyContentNavigationModelPortable
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelMobile
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserScreenRequestPortable
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel
import pages.models.PageRequest

/**
 * Default values for composition locals and lazily built serializers, chosen by [selector].
 */
class LocalDefaultsFactory(val selector: Int) : Function0<Any?> {
    /**
     * The opt-in covers the SealedClassSerializer constructor built in selector 1, which is marked
     * as internal kotlinx.serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Only selectors 0, 2 and 4 end in error; every other branch returns, so for instance
        // selector 9 reaches the else branch and yields a value.
        when (selector) {
            // Throws at once with the same LocalNrkShapes message as selector 0 in the TV factory.
            0 -> error("CompositionLocal LocalNrkShapes not present")
            // The class and serializer arrays pair by index, so a subtype must be added or removed
            // at the same position in both, and a length mismatch is rejected when the serializer
            // is built. Types shared with the TV hierarchy, such as FilmNavigationModel and the
            // nested PageNavigationModel and SettingsNavigationModel types, appear here as well.
            // Decoding picks the subtype whose serializer's serial name matches the incoming
            // discriminator.
            1 -> return SealedClassSerializer("no.renrolor.tv.core.common.navigation.model.NavigationModelPortable", NavigationModelPortable::class, arrayOf<KClass<out NavigationModelPortable>>(
                AppUpdateTestNavigationModelPortable::class,
                AvatarNavigationModelPortable::class,
                ChannelSelectorNavigationModel::class,
                CheckPlayabilityNavigationModel::class,
                ChildLivePageNavigationModel::class,
                ChromecastControllerNavigationModelPortable::class,
                DeepLinkNavigationModelMobile::class,
                DeepLinkWithProfilePickerNavigationModel::class,
                EpgNavigationModelPortable::class,
                FilmNavigationModel::class,
                MyContentNavigationModelPortable::class,
                PageNavigationModel.CategoriesOverview::class,
                PageNavigationModel.Frontpage::class,
                PageNavigationModel.Page::class,
                PlayerNavigationModel::class,
                ProgramNavigationModel::class,
                SafeForUserScreenRequestPortable::class,
                SearchNavigationModel::class,
                SeriesNavigationModel::class,
                SettingsNavigationModel.TordaDex::class,
                SettingsNavigationModel.DebugFlags::class,
                SettingsNavigationModel.FeatureFlags::class,
                SettingsNavigationModel.InAppUpdates::class,
                SettingsNavigationModel.Main::class,
                SettingsNavigationModel.StreamList::class,
                UserProfilesNavigationModelPortable::class,
                WatchFromBeginningNavigationModel::class,
            ), arrayOf<KSerializer<out NavigationModelPortable>>(
                AppUpdateTestNavigationModelPortable.serializer(),
                AvatarNavigationModelPortable.serializer(),
                ChannelSelectorNavigationModel.serializer(),
                CheckPlayabilityNavigationModel.serializer(),
                ChildLivePageNavigationModel.serializer(),
                ChromecastControllerNavigationModelPortable.serializer(),
                DeepLinkNavigationModelMobile.serializer(),
                DeepLinkWithProfilePickerNavigationModel.serializer(),
                EpgNavigationModelPortable.serializer(),
                FilmNavigationModel.serializer(),
                MyContentNavigationModelPortable.serializer(),
                PageNavigationModel.CategoriesOverview.serializer(),
                PageNavigationModel.Frontpage.serializer(),
                PageNavigationModel.Page.serializer(),
                PlayerNavigationModel.serializer(),
                ProgramNavigationModel.serializer(),
                SafeForUserScreenRequestPortable.serializer(),
                SearchNavigationModel.serializer(),
                SeriesNavigationModel.serializer(),
                SettingsNavigationModel.TordaDex.serializer(),
                SettingsNavigationModel.DebugFlags.serializer(),
                SettingsNavigationModel.FeatureFlags.serializer(),
                SettingsNavigationModel.InAppUpdates.serializer(),
                SettingsNavigationModel.Main.serializer(),
                SettingsNavigationModel.StreamList.serializer(),
                UserProfilesNavigationModelPortable.serializer(),
                WatchFromBeginningNavigationModel.serializer(),
            ))
            // Throws IllegalStateException with a message that points the developer at
            // SearchContent as the place where this value is supplied.
            2 -> error("SearchPlugDistribution not available. Did you remember to use SearchContent{ }?")
            // One of the non-throwing branches: the call receives null as its only argument, and
            // its result is returned unchanged.
            3 -> return Hb.I_2.l(null)
            // Throws with a message asking whether the local was provided, so a read outside a
            // providing composition fails immediately.
            4 -> error("LocalLiveProgramUpdater not set. Did you forget to provide the local composition?")
            // Returns the serializer for the nested PageRequest.Item type, not one for PageRequest
            // as a whole.
            5 -> return PageRequest.Item.serializer()
            else -> return NrkConfig.isDefaultDisabled()
        }
    }
}
