/*
 * Builds, on each call, one of three serializers chosen by an integer variant: a list serializer
 * for ImageDto, a sealed-class serializer over the NavigationModelTv subtypes, or a list
 * serializer for Tags.Tag. The sealed serializer pairs each subclass with the serializer at the
 * same position in a second array. Singleton subtypes use ObjectSerializer with their serial name.
 * The other subtypes use serializers reached through their own classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package seasondto

import app.navigation2.ChannelSelectorNavigationModel
import app.navigation2.ChildLivePageNavigationModel
import app.navigation2.ConfirmLogoutNavigationModelTv
import app.navigation2.LoginNavigationModelTv
import app.navigation2.LoginProfilePickerPromotionAtLaunchNavigationModelTv
import app.navigation2.SettingsNavigationModelTv
import app.navigation2.SingleUserProfilePickerNavigationModelTv
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass
import no.renrolor.tv.core.common.ImageDto.ImageDtoSerializer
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
import tags.Tags

// The variant selects which serializer is built
class NavigationModelTvProvider(
    val variant: Int
) : Function0<Any> {
    /**
     * Variants 0 and 1 pick fixed serializers. Every other value, negatives included, falls
     * through to the Tags.Tag list serializer.
     */
    override fun invoke(): Any = when (variant) {
        // Builds a list whose elements are each handled by ImageDtoSerializer.
        0 -> ListSerializer(ImageDtoSerializer)
        // The first argument is the serial name of the base class. The class array and the
        // serializer array must have the same length, 35 here, and the same order, since entry n
        // of one is paired with entry n of the other; the trailing index comments number that
        // pairing. On encode the subtype is picked by runtime class, and on decode by the serial
        // name read from the class discriminator, so each ObjectSerializer name given here is what
        // identifies its singleton. No class annotations are passed, so the format's default
        // discriminator key applies.
        1 -> SealedClassSerializer(
            "no.renrolor.tv.core.common.navigation.model.NavigationModelTv",
            NavigationModelTv::class,
            arrayOf<KClass<out NavigationModelTv>>(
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
                WatchFromBeginningNavigationModel::class
            ),
            arrayOf<KSerializer<out NavigationModelTv>>(
                AvatarNavigationModelTv.AvatarNavigationModelTvSerializer,  // 0 AvatarNavigationModelTv
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel",
                    ChannelSelectorNavigationModel,
                    arrayOf<Annotation>()
                ),  // 1 ChannelSelectorNavigationModel
                CheckPlayabilityNavigationModel.Serializer,  // 2 CheckPlayabilityNavigationModel
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel",
                    ChildLivePageNavigationModel,
                    arrayOf<Annotation>()
                ),  // 3 ChildLivePageNavigationModel
                ConfirmEeaNavigationModelTv.Serializer,  // 4 ConfirmEeaNavigationModelTv
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv",
                    ConfirmLogoutNavigationModelTv,
                    arrayOf<Annotation>()
                ),  // 5 ConfirmLogoutNavigationModelTv
                DeepLinkNavigationModelTv.Serializer,  // 6 DeepLinkNavigationModelTv
                DeepLinkWithProfilePickerNavigationModel.DeepLinkWithProfilePickerNavigationModelSerializer,  // 7 DeepLinkWithProfilePickerNavigationModel
                DeviceCodeNavigationModelTv.Serializer,  // 8 DeviceCodeNavigationModelTv
                EditProfileNavigationModelTv.Serializer,  // 9 EditProfileNavigationModelTv
                EpgChannelNavigationModelTv.Serializer,  // 10 EpgChannelNavigationModelTv
                FilmNavigationModel.Serializer,  // 11 FilmNavigationModel
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv",
                    LoginNavigationModelTv,
                    arrayOf<Annotation>()
                ),  // 12 LoginNavigationModelTv
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv",
                    LoginProfilePickerPromotionAtLaunchNavigationModelTv,
                    arrayOf<Annotation>()
                ),  // 13 LoginProfilePickerPromotionAtLaunchNavigationModelTv
                OverlayAvatarNavigationModelTv.OverlayAvatarNavigationModelTvSerializer,  // 14 OverlayAvatarNavigationModelTv
                OverlayDeviceCodeNavigationModelTv.OverlayDeviceCodeNavigationModelTvSerializer,  // 15 OverlayDeviceCodeNavigationModelTv
                OverlayUserProfilesNavigationModelTv.OverlayUserProfilesNavigationModelTvSerializer,  // 16 OverlayUserProfilesNavigationModelTv
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.PageNavigationModel.CategoriesOverview",
                    PageNavigationModel.CategoriesOverview,
                    arrayOf<Annotation>()
                ),  // 17 PageNavigationModel.CategoriesOverview
                PageNavigationModel.Frontpage.serializer(),  // 18 PageNavigationModel.Frontpage
                PageNavigationModel.Page.serializer(),  // 19 PageNavigationModel.Page
                PlayerNavigationModel.serializer(),  // 20 PlayerNavigationModel
                ProgramNavigationModel.ProgramNavigationModelSerializer,  // 21 ProgramNavigationModel
                SafeForUserNavigationModelTv.SafeForUserNavigationModelTvSerializer,  // 22 SafeForUserNavigationModelTv
                SearchNavigationModel.Serializer,  // 23 SearchNavigationModel
                SeriesNavigationModel.SeriesNavigationModelSerializer,  // 24 SeriesNavigationModel
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.TordaDex",
                    SettingsNavigationModel.TordaDex,
                    arrayOf<Annotation>()
                ),  // 25 SettingsNavigationModel.TordaDex
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.DebugFlags",
                    SettingsNavigationModel.DebugFlags,
                    arrayOf<Annotation>()
                ),  // 26 SettingsNavigationModel.DebugFlags
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.FeatureFlags",
                    SettingsNavigationModel.FeatureFlags,
                    arrayOf<Annotation>()
                ),  // 27 SettingsNavigationModel.FeatureFlags
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.InAppUpdates",
                    SettingsNavigationModel.InAppUpdates,
                    arrayOf<Annotation>()
                ),  // 28 SettingsNavigationModel.InAppUpdates
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.Main",
                    SettingsNavigationModel.Main,
                    arrayOf<Annotation>()
                ),  // 29 SettingsNavigationModel.Main
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.StreamList",
                    SettingsNavigationModel.StreamList,
                    arrayOf<Annotation>()
                ),  // 30 SettingsNavigationModel.StreamList
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModelTv",
                    SettingsNavigationModelTv,
                    arrayOf<Annotation>()
                ),  // 31 SettingsNavigationModelTv
                ObjectSerializer(
                    "no.renrolor.tv.core.common.navigation.model.SingleUserProfilePickerNavigationModelTv",
                    SingleUserProfilePickerNavigationModelTv,
                    arrayOf<Annotation>()
                ),  // 32 SingleUserProfilePickerNavigationModelTv
                UserProfilesNavigationModelTv.Serializer,  // 33 UserProfilesNavigationModelTv
                WatchFromBeginningNavigationModel.Serializer  // 34 WatchFromBeginningNavigationModel
            )
        )
        else -> ListSerializer(Tags.Tag.TagSerializer)
    }
}
