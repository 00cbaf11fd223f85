// The serializer constructors used here are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.episode

import app.navigation2.AppUpdateTestNavigationModelPortable
import app.navigation2.ChannelSelectorNavigationModel
import app.navigation2.ChildLivePageNavigationModel
import app.navigation2.ChromecastControllerNavigationModelPortable
import app.navigation2.EpgNavigationModelPortable
import app.navigation2.MyContentNavigationModelPortable
import cache.defaultCache
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer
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
import pages.models.IncludedSection
import series.model.ContributorDto2

/**
 * Holds only the branch index w, set at construction. Nothing is cached, so each invoke re-runs
 * its branch: index 0 or 2 builds a new serializer, and index 1 throws again. The class implements
 * () -> Any, so an instance can be passed wherever a no-argument function is expected.
 */
class NavigationModelSerializerSupplier(@JvmField val w: Int) : () -> Any {
  /**
   * The result is Any, so a caller that passes the wrong w gets an object of another type and
   * fails only at its cast. Indices 0 to 3 have their own branch. Any other value, negatives
   * included, reaches the else branch, which hands K8.a_2.c the DisplayContract serial name, its
   * values() array, 13 names and 13 nulls.
   */
  public override operator fun invoke(): Any = when (w) {
    // Index 0 serializes a List of ContributorDto2, with each element going through that class's
    // generated serializer; an empty list encodes as an empty collection.
    0 -> ListSerializer(elementSerializer = ContributorDto2.serializer())
    // Index 1 never returns a value: error throws IllegalStateException carrying this message on
    // every call.
    1 -> error(message = "LocalDeviceType not available. Did you remember to use NrkTheme {}?")
    // Index 2 builds a polymorphic serializer for NavigationModelPortable. The 27 classes in
    // subclasses pair by index with the 27 entries in subclassSerializers:
    // AppUpdateTestNavigationModelPortable, first in one array, takes the first ObjectSerializer,
    // and WatchFromBeginningNavigationModel, 27th, takes the last generated serializer. Adding a
    // class to one array without the matching entry at the same index in the other breaks that
    // pairing. Objects get an ObjectSerializer built from a serial name string and the instance
    // itself. That string, not the Kotlin package the class is imported from, is the name written
    // out for it.
    2 -> SealedClassSerializer<NavigationModelPortable>(serialName = "no.renrolor.tv.core.common.navigation.model.NavigationModelPortable", baseClass = NavigationModelPortable::class, subclasses = arrayOf<KClass<out NavigationModelPortable>>(AppUpdateTestNavigationModelPortable::class, AvatarNavigationModelPortable::class, ChannelSelectorNavigationModel::class, CheckPlayabilityNavigationModel::class, ChildLivePageNavigationModel::class, ChromecastControllerNavigationModelPortable::class, DeepLinkNavigationModelMobile::class, DeepLinkWithProfilePickerNavigationModel::class, EpgNavigationModelPortable::class, FilmNavigationModel::class, MyContentNavigationModelPortable::class, PageNavigationModel.CategoriesOverview::class, PageNavigationModel.Frontpage::class, PageNavigationModel.Page::class, PlayerNavigationModel::class, ProgramNavigationModel::class, SafeForUserScreenRequestPortable::class, SearchNavigationModel::class, SeriesNavigationModel::class, SettingsNavigationModel.TordaDex::class, SettingsNavigationModel.DebugFlags::class, SettingsNavigationModel.FeatureFlags::class, SettingsNavigationModel.InAppUpdates::class, SettingsNavigationModel.Main::class, SettingsNavigationModel.StreamList::class, UserProfilesNavigationModelPortable::class, WatchFromBeginningNavigationModel::class),
      subclassSerializers = arrayOf<KSerializer<out NavigationModelPortable>>(
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.AppUpdateTestNavigationModelPortable", AppUpdateTestNavigationModelPortable, emptyArray<Annotation>()),
        AvatarNavigationModelPortable.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel", ChannelSelectorNavigationModel, emptyArray<Annotation>()),
        CheckPlayabilityNavigationModel.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel", ChildLivePageNavigationModel, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.ChromecastControllerNavigationModelPortable", ChromecastControllerNavigationModelPortable, emptyArray<Annotation>()),
        DeepLinkNavigationModelMobile.serializer(),
        DeepLinkWithProfilePickerNavigationModel.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.EpgNavigationModelPortable", EpgNavigationModelPortable, emptyArray<Annotation>()),
        FilmNavigationModel.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.MyContentNavigationModelPortable", MyContentNavigationModelPortable, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.PageNavigationModel.CategoriesOverview", PageNavigationModel.CategoriesOverview, emptyArray<Annotation>()),
        PageNavigationModel.Frontpage.serializer(),
        PageNavigationModel.Page.serializer(),
        PlayerNavigationModel.serializer(),
        ProgramNavigationModel.serializer(),
        SafeForUserScreenRequestPortable.serializer(),
        SearchNavigationModel.serializer(),
        SeriesNavigationModel.serializer(),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.TordaDex", SettingsNavigationModel.TordaDex, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.DebugFlags", SettingsNavigationModel.DebugFlags, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.FeatureFlags", SettingsNavigationModel.FeatureFlags, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.InAppUpdates", SettingsNavigationModel.InAppUpdates, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.Main", SettingsNavigationModel.Main, emptyArray<Annotation>()),
        ObjectSerializer("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.StreamList", SettingsNavigationModel.StreamList, emptyArray<Annotation>()),
        UserProfilesNavigationModelPortable.serializer(),
        WatchFromBeginningNavigationModel.serializer()),
      classAnnotations = emptyArray<Annotation>())
    // Index 3 yields false after reading defaultCache.
    3 -> {
      // The value is discarded, so this read matters only for whatever the access itself runs,
      // such as the getter or first-time initialization of defaultCache.
      defaultCache
      // Boxed to Boolean, since invoke is typed Any.
      false
    }
    else -> K8.a_2.c("no.renrolor.tv.feature.pages.network.models.IncludedSection.Included.DisplayContract", IncludedSection.Included.DisplayContract.values(), arrayOf("hero", "cinematic", "multiHero", "sidekickLogo", "landscape", "landscapeLogo", "portrait", "portraitLogo", "simple", "editorial", "circles", "topList", "cards"), arrayOf(null, null, null, null, null, null, null, null, null, null, null, null, null))
  }
}
