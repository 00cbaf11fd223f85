// The serializer constructors used here are @PublishedApi internal in kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import androidx.compose.ui.Modifier
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import no.renrolor.tv.core.common.TitledHalLinkDto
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
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus

class NavigationSerializerSupplier(@JvmField val switchIndex: Int) : Function0<Any> {
    /**
     * Only 0 and 1 are matched explicitly, and any other Int, including negatives and values above
     * 1, falls through to the else branch. For example, switchIndex 2 and switchIndex -1 both
     * return the ArrayListSerializer of TitledHalLinkDto, which encodes and decodes a
     * List<TitledHalLinkDto> by running TitledHalLinkDtoSerializer.INSTANCE on each element in
     * order. No index throws here, so an unexpected index is not reported at this point. It
     * surfaces only later, if the caller casts the result to a type it does not have.
     */
    override fun invoke(): Any = when (switchIndex) {
        // Builds the polymorphic serializer for the NavigationModelTv sealed hierarchy from five
        // arguments: the base serial name, the base class, the subclass array, the serializer
        // array and an empty annotation array. The two arrays are paired by position and must be
        // the same length, here 35 entries each. AvatarNavigationModelTv at index 0 pairs with
        // AvatarNavigationModelTvSerializer, and LoginNavigationModelTv at index 12 pairs with the
        // ObjectSerializer for that singleton. Adding, removing or reordering a class without the
        // matching serializer change breaks the pairing. Each ObjectSerializer string is the
        // serial name written as the type tag, so renaming it stops saved values from decoding.
        0 -> SealedClassSerializer<NavigationModelTv>(
            "no.renrolor.tv.core.common.navigation.model.NavigationModelTv",
            NavigationModelTv::class,
            arrayOf(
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
            ),
            arrayOf<KSerializer<out NavigationModelTv>>(
                AvatarNavigationModelTv.AvatarNavigationModelTvSerializer.INSTANCE,
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel",
                    ChannelSelectorNavigationModel,
                    arrayOf(),
                ),
                CheckPlayabilityNavigationModel.Serializer.INSTANCE,
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel",
                    ChildLivePageNavigationModel,
                    arrayOf(),
                ),
                ConfirmEeaNavigationModelTv.ConfirmEeaNavigationModelTvSerializer.INSTANCE,
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv",
                    ConfirmLogoutNavigationModelTv,
                    arrayOf(),
                ),
                DeepLinkNavigationModelTv.DeepLinkNavigationModelTvSerializer.INSTANCE,
                DeepLinkWithProfilePickerNavigationModel.DeepLinkWithProfilePickerNavigationModelSerializer.INSTANCE,
                DeviceCodeNavigationModelTv.DeviceCodeNavigationModelTvSerializer.INSTANCE,
                EditProfileNavigationModelTv.EditProfileNavigationModelTvSerializer.instance,
                EpgChannelNavigationModelTv.EpgChannelNavigationModelTvSerializer.instance,
                FilmNavigationModel.FilmNavigationModelSerializer.instance,
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv",
                    LoginNavigationModelTv,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv",
                    LoginProfilePickerPromotionAtLaunchNavigationModelTv,
                    arrayOf(),
                ),
                OverlayAvatarNavigationModelTv.OverlayAvatarNavigationModelTvSerializer.INSTANCE,
                OverlayDeviceCodeNavigationModelTv.OverlayDeviceCodeNavigationModelTvSerializer.INSTANCE,
                OverlayUserProfilesNavigationModelTv.OverlayUserProfilesNavigationModelTvSerializer.INSTANCE,
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.PageNavigationModel.CategoriesOverview",
                    PageNavigationModel.CategoriesOverview,
                    arrayOf(),
                ),
                PageNavigationModel.Frontpage.FrontpageSerializer.INSTANCE,
                PageNavigationModel.Page.PageSerializer.INSTANCE,
                PlayerNavigationModel.PlayerNavigationModelSerializer.INSTANCE,
                ProgramNavigationModel.ProgramNavigationModelSerializer.INSTANCE,
                SafeForUserNavigationModelTv.SafeForUserNavigationModelTvSerializer.INSTANCE,
                SearchNavigationModel.SearchNavigationModelSerializer.INSTANCE,
                SeriesNavigationModel.SeriesNavigationModelSerializer.INSTANCE,
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.TordaDex",
                    SettingsNavigationModel.TordaDex,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.DebugFlags",
                    SettingsNavigationModel.DebugFlags,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.FeatureFlags",
                    SettingsNavigationModel.FeatureFlags,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.InAppUpdates",
                    SettingsNavigationModel.InAppUpdates,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.Main",
                    SettingsNavigationModel.Main,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.StreamList",
                    SettingsNavigationModel.StreamList,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModelTv",
                    SettingsNavigationModelTv,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SingleUserProfilePickerNavigationModelTv",
                    SingleUserProfilePickerNavigationModelTv,
                    arrayOf(),
                ),
                UserProfilesNavigationModelTv.Serializer.INSTANCE,
                WatchFromBeginningNavigationModel.Serializer.INSTANCE,
            ),
            arrayOf(),
        )
        // Unlike the other two branches, this one returns a Compose Modifier rather than a
        // serializer. It applies scaleOnFocus with the argument 1.1f to the empty Modifier
        // companion, and what that argument does is defined by scaleOnFocus, not here. A caller
        // asking for index 1 must therefore treat the result as a Modifier, because casting it to
        // KSerializer throws ClassCastException at the cast. The else line below wraps
        // TitledHalLinkDtoSerializer.INSTANCE in ArrayListSerializer, so the element format of the
        // list is whatever that single element serializer defines.
        1 -> Modifier.scaleOnFocus(1.1f)
        else -> ArrayListSerializer<TitledHalLinkDto>(TitledHalLinkDto.TitledHalLinkDtoSerializer.INSTANCE)
    }
}
