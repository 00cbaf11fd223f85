// The serializer constructors used here are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.episode

import androidx.compose.ui.Modifier
import app.navigation2.ChannelSelectorNavigationModel
import app.navigation2.ChildLivePageNavigationModel
import app.navigation2.ConfirmLogoutNavigationModelTv
import app.navigation2.LoginNavigationModelTv
import app.navigation2.LoginProfilePickerPromotionAtLaunchNavigationModelTv
import app.navigation2.SettingsNavigationModelTv
import app.navigation2.SingleUserProfilePickerNavigationModelTv
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import no.renrolor.tv.core.common.ImageDto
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
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer
import pages.models.IncludedSection

/**
 * Works like NavigationModelSerializerSupplier but for the TV hierarchy. The index w is fixed at
 * construction and chooses one of six outcomes. Nothing is stored, so every invoke rebuilds its
 * value. Being a () -> Any, an instance can stand in for any no-argument function.
 */
class TvNavigationModelSerializerSupplier(@JvmField val w: Int) : () -> Any {
  /**
   * Indices 0 to 4 each have a branch, and any other value, negatives included, falls to the else
   * branch. The caller must cast the Any result to what its index yields, such as a KSerializer
   * for index 0 or 1. A wrong w is not caught at compile time: a caller expecting a serializer
   * that passes 2 or 4 receives Unit and fails at its cast.
   */
  override operator fun invoke(): Any = when (w) {
    // Index 0 serializes a List of ImageDto, with each element going through the generated
    // ImageDto serializer; an empty list encodes as an empty collection.
    0 -> ListSerializer(elementSerializer = ImageDto.serializer())
    // Index 1 builds a polymorphic serializer for NavigationModelTv over 35 classes, paired by
    // index with the 35 entries of subclassSerializers: AvatarNavigationModelTv, first, takes
    // AvatarNavigationModelTv.serializer(), and SettingsNavigationModelTv, 32nd, takes the 32nd
    // entry, an ObjectSerializer. Inserting a class in one array without the matching serializer
    // at the same index would pair classes with the wrong serializers. The ObjectSerializer
    // strings for ChannelSelectorNavigationModel, ChildLivePageNavigationModel,
    // PageNavigationModel.CategoriesOverview and the six SettingsNavigationModel objects repeat
    // the strings in NavigationModelSerializerSupplier, so editing one file leaves the other's
    // serial name unchanged.
    1 -> SealedClassSerializer<NavigationModelTv>(serialName = "no.renrolor.tv.core.common.navigation.model.NavigationModelTv", baseClass = NavigationModelTv::class, subclasses = arrayOf<KClass<out NavigationModelTv>>(AvatarNavigationModelTv::class, ChannelSelectorNavigationModel::class, CheckPlayabilityNavigationModel::class, ChildLivePageNavigationModel::class, ConfirmEeaNavigationModelTv::class, ConfirmLogoutNavigationModelTv::class, DeepLinkNavigationModelTv::class, DeepLinkWithProfilePickerNavigationModel::class, DeviceCodeNavigationModelTv::class, EditProfileNavigationModelTv::class, EpgChannelNavigationModelTv::class, FilmNavigationModel::class, LoginNavigationModelTv::class, LoginProfilePickerPromotionAtLaunchNavigationModelTv::class, OverlayAvatarNavigationModelTv::class, OverlayDeviceCodeNavigationModelTv::class, OverlayUserProfilesNavigationModelTv::class, PageNavigationModel.CategoriesOverview::class, PageNavigationModel.Frontpage::class, PageNavigationModel.Page::class, PlayerNavigationModel::class, ProgramNavigationModel::class, SafeForUserNavigationModelTv::class, SearchNavigationModel::class, SeriesNavigationModel::class, SettingsNavigationModel.TordaDex::class, SettingsNavigationModel.DebugFlags::class, SettingsNavigationModel.FeatureFlags::class, SettingsNavigationModel.InAppUpdates::class, SettingsNavigationModel.Main::class, SettingsNavigationModel.StreamList::class, SettingsNavigationModelTv::class, SingleUserProfilePickerNavigationModelTv::class, UserProfilesNavigationModelTv::class, WatchFromBeginningNavigationModel::class),
      subclassSerializers = arrayOf<KSerializer<out NavigationModelTv>>(
        AvatarNavigationModelTv.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel", ChannelSelectorNavigationModel, emptyArray<Annotation>()),
        CheckPlayabilityNavigationModel.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel", ChildLivePageNavigationModel, emptyArray<Annotation>()),
        ConfirmEeaNavigationModelTv.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv", ConfirmLogoutNavigationModelTv, emptyArray<Annotation>()),
        DeepLinkNavigationModelTv.serializer(),
        DeepLinkWithProfilePickerNavigationModel.serializer(),
        DeviceCodeNavigationModelTv.serializer(),
        EditProfileNavigationModelTv.serializer(),
        EpgChannelNavigationModelTv.serializer(),
        FilmNavigationModel.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv", LoginNavigationModelTv, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv", LoginProfilePickerPromotionAtLaunchNavigationModelTv, emptyArray<Annotation>()),
        OverlayAvatarNavigationModelTv.serializer(),
        OverlayDeviceCodeNavigationModelTv.serializer(),
        OverlayUserProfilesNavigationModelTv.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.PageNavigationModel.CategoriesOverview", PageNavigationModel.CategoriesOverview, emptyArray<Annotation>()),
        PageNavigationModel.Frontpage.serializer(),
        PageNavigationModel.Page.serializer(),
        PlayerNavigationModel.serializer(),
        ProgramNavigationModel.serializer(),
        SafeForUserNavigationModelTv.serializer(),
        SearchNavigationModel.serializer(),
        SeriesNavigationModel.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.TordaDex", SettingsNavigationModel.TordaDex, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.DebugFlags", SettingsNavigationModel.DebugFlags, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.FeatureFlags", SettingsNavigationModel.FeatureFlags, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.InAppUpdates", SettingsNavigationModel.InAppUpdates, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.Main", SettingsNavigationModel.Main, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.StreamList", SettingsNavigationModel.StreamList, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModelTv", SettingsNavigationModelTv, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SingleUserProfilePickerNavigationModelTv", SingleUserProfilePickerNavigationModelTv, emptyArray<Annotation>()),
        UserProfilesNavigationModelTv.serializer(),
        WatchFromBeginningNavigationModel.serializer()),
      classAnnotations = emptyArray<Annotation>())
    // Index 2 yields Unit, the same as index 4.
    2 -> Unit
    // Index 3 returns whatever focusContentRestorer gives for the arguments 3, the Modifier
    // companion (the empty modifier) and null.
    3 -> focusContentRestorer(3, Modifier, null)
    // Index 4 yields Unit. Past it, the else branch hands K8.a_2.c the PlugSize serial name, its
    // values() array, three names in the order small, medium, large, and three nulls.
    4 -> Unit
    else -> K8.a_2.c("no.renrolor.tv.feature.pages.network.models.IncludedSection.Included.PlugSize", IncludedSection.Included.PlugSize.values(), arrayOf("small", "medium", "large"), arrayOf(null, null, null))
  }
}
