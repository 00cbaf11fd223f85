/*
 * Maps an integer selector, fixed at construction, to a default value for a composition local or
 * to a serializer, computed again on every call to invoke. Selectors 0 and 4, and any value other
 * than 1, 2 or 3, throw an IllegalStateException whose message names a missing local. Selector 1
 * builds the polymorphic serializer for NavigationModelTv, 2 returns null, and 3 builds a list
 * serializer for PageButton. No state is kept between calls, so each serializer request constructs
 * a new object, and since the result is typed Any? the caller must cast it to the type that
 * matches the selector it passed.
 */
package app.theme

import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SingleUserProfilePickerNavigationModelTv
import app.ui.placement.LocalLogoAspect
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.OverlayAvatarNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.OverlayDeviceCodeNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.OverlayUserProfilesNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel
import pages.models.PageButton
import kotlinx.serialization.builtins.ListSerializer

/**
 * TV default values for composition locals and lazily built serializers, chosen by [selector].
 */
class TvLocalDefaultsFactory(val selector: Int) : Function0<Any?> {
    /**
     * The opt-in is needed because the SealedClassSerializer constructor used in selector 1 is
     * marked as internal kotlinx.serialization API, which the compiler flags without it.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Every branch either returns or throws, so nothing runs after the when; for example,
        // selector 7 or -1 reaches the else branch and throws the LocalSeriesDimensions message.
        when (selector) {
            // error throws IllegalStateException at once, so this default only makes a read fail
            // loudly when no value was provided further up the composition.
            0 -> error("CompositionLocal LocalNrkShapes not present")
            // The two arrays are paired by index: the class at position n is handled by the
            // serializer at position n, so adding, removing or reordering a subtype must touch
            // both lists at the same spot, and kotlinx.serialization rejects arrays of unequal
            // length when the serializer is built. The first argument becomes the descriptor's
            // serial name. On decoding, the subtype is chosen by matching the incoming type
            // discriminator against each subtype serializer's serial name. Nested types such as
            // PageNavigationModel.Page each need their own entry.
            1 -> return SealedClassSerializer("no.renrolor.tv.core.common.navigation.model.NavigationModelTv", NavigationModelTv::class, arrayOf<KClass<out NavigationModelTv>>(
                AvatarNavigationModelTv::class,
                ChannelSelectorNavigationModel::class,
                CheckPlayabilityNavigationModel::class,
                ChildLivePageNavigationModel::class,
                ConfirmEeaNavigationModelTv::class,
                ConfirmLogoutNavigationModelTv::class,
                DeepLinkNavigationModelTv::class,
                DeepLinkWithProfilePickerNavigationModel::class,
                DeviceCodeNavigationModelTv::class,
                EditProfileNavigationModelTv::class,
                EpgChannelNavigationModelTv::class,
                FilmNavigationModel::class,
                LoginNavigationModelTv::class,
                LoginProfilePickerPromotionAtLaunchNavigationModelTv::class,
                OverlayAvatarNavigationModelTv::class,
                OverlayDeviceCodeNavigationModelTv::class,
                OverlayUserProfilesNavigationModelTv::class,
                PageNavigationModel.CategoriesOverview::class,
                PageNavigationModel.Frontpage::class,
                PageNavigationModel.Page::class,
                PlayerNavigationModel::class,
                ProgramNavigationModel::class,
                SafeForUserNavigationModelTv::class,
                SearchNavigationModel::class,
                SeriesNavigationModel::class,
                SettingsNavigationModel.TordaDex::class,
                SettingsNavigationModel.DebugFlags::class,
                SettingsNavigationModel.FeatureFlags::class,
                SettingsNavigationModel.InAppUpdates::class,
                SettingsNavigationModel.Main::class,
                SettingsNavigationModel.StreamList::class,
                SettingsNavigationModelTv::class,
                SingleUserProfilePickerNavigationModelTv::class,
                UserProfilesNavigationModelTv::class,
                WatchFromBeginningNavigationModel::class,
            ), arrayOf<KSerializer<out NavigationModelTv>>(
                AvatarNavigationModelTv.serializer(),
                ChannelSelectorNavigationModel.serializer(),
                CheckPlayabilityNavigationModel.serializer(),
                ChildLivePageNavigationModel.serializer(),
                ConfirmEeaNavigationModelTv.serializer(),
                ConfirmLogoutNavigationModelTv.serializer(),
                DeepLinkNavigationModelTv.serializer(),
                DeepLinkWithProfilePickerNavigationModel.serializer(),
                DeviceCodeNavigationModelTv.serializer(),
                EditProfileNavigationModelTv.serializer(),
                EpgChannelNavigationModelTv.serializer(),
                FilmNavigationModel.serializer(),
                LoginNavigationModelTv.serializer(),
                LoginProfilePickerPromotionAtLaunchNavigationModelTv.serializer(),
                OverlayAvatarNavigationModelTv.serializer(),
                OverlayDeviceCodeNavigationModelTv.serializer(),
                OverlayUserProfilesNavigationModelTv.serializer(),
                PageNavigationModel.CategoriesOverview.serializer(),
                PageNavigationModel.Frontpage.serializer(),
                PageNavigationModel.Page.serializer(),
                PlayerNavigationModel.serializer(),
                ProgramNavigationModel.serializer(),
                SafeForUserNavigationModelTv.serializer(),
                SearchNavigationModel.serializer(),
                SeriesNavigationModel.serializer(),
                SettingsNavigationModel.TordaDex.serializer(),
                SettingsNavigationModel.DebugFlags.serializer(),
                SettingsNavigationModel.FeatureFlags.serializer(),
                SettingsNavigationModel.InAppUpdates.serializer(),
                SettingsNavigationModel.Main.serializer(),
                SettingsNavigationModel.StreamList.serializer(),
                SettingsNavigationModelTv.serializer(),
                SingleUserProfilePickerNavigationModelTv.serializer(),
                UserProfilesNavigationModelTv.serializer(),
                WatchFromBeginningNavigationModel.serializer(),
            ))
            // Unlike selectors 0 and 4, this branch does not throw, so a caller that uses this
            // value as a default gets null and must handle that case.
            2 -> {
                // Reading the local initializes its holder; the default value itself is null.
                LocalLogoAspect
                return null
            }
            // A new serializer for List<PageButton> is made on each call; it encodes the list as a
            // sequence, using PageButton.serializer() for every element, so an empty list encodes
            // as an empty sequence.
            3 -> return ListSerializer(PageButton.serializer())
            // Follows the same failure pattern as selector 0, with the message naming
            // LocalLifecycleOwner so that a crash shows which local had no provider.
            4 -> error("CompositionLocal LocalLifecycleOwner not present")
            else -> error("CompositionLocal LocalSeriesDimensions not present")
        }
    }
}
