/*
 * Builds objects for a dependency container. Each instance carries a fixed tag, and invoke uses it
 * to pick what to build, treating the first argument as the Koin Scope and the second as its
 * ParametersHolder. Most branches take their collaborators from the scope with no qualifier and no
 * parameters, so they get whatever default definition that scope holds at call time. A wrong
 * argument type fails on the cast rather than yielding null.
 */
package app.search

import android.content.Context
import androidx.navigation.NavHostController
import app.analytics.SnowplowTracker
import app.inappupdate.InAppUpdateDataStore
import app.inappupdate.inAppUpdateDataStore
import app.preferences2.FeatureFlagProvider
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import app.region.DialogStorage
import app.startup.DialogStateHolder
import app.tracking.TrackerHolder
import app.ui.avatar.AvatarStorage
import deeplink.DeepLinkResolver
import deeplink.DeepLinkUtils
import deeplink.DeeplinkParsers
import deeplink.SharelinkParser
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.library.chromecast.ChromecastCommand
import no.renrolor.tv.chromecast.ChromecastLoginHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recentsearch.RecentSearchRepository

/**
 * tag is read on every call, so one instance always builds the same kind of object.
 */
class KoinDefinitionsA(val tag: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (tag) {
            0 -> {
                val scope = p1 as Scope
                // Destructuring takes the first passed parameter, so the caller must supply a
                // SearchNavigationModel when requesting this object.
                val (navigation: SearchNavigationModel) = p2 as ParametersHolder
                val store: RecentSearchRepository = scope.get(RecentSearchRepository::class, null, null)
                val snowplow: SnowplowTracker = scope.get(SnowplowTracker::class, null, null)
                val profile: ProfileStore = scope.get(ProfileStore::class, null, null)
                val flags: FeatureFlagProvider = scope.get(FeatureFlagProvider::class, null, null)
                // The constructor takes the tracker before the repository, which is a different
                // order from the scope lookups above.
                SearchViewModelPortable(snowplow, store, profile, navigation, flags)
            }
            // Saves the navigation controller state
            1 -> (p2 as NavHostController).saveState()
            2 -> {
                val scope = p1 as Scope
                DeeplinkParsers(
                    scope.get(SharelinkParser::class, null, null),
                    scope.get(DeepLinkResolver::class, null, null),
                    scope.get(DeepLinkUtils::class, null, null),
                )
            }
            3 -> {
                val scope = p1 as Scope
                ChromecastLoginHandler(
                    scope.get(ChromecastCommand::class, null, null),
                    scope.get(ProfileStore::class, null, null),
                    scope.get(LoginNavigator::class, null, null),
                )
            }
            4 -> {
                val scope = p1 as Scope
                TrackerHolder(
                    scope.get(SnowplowTracker::class, null, null),
                )
            }
            5 -> {
                // Both arguments are passed on unchanged, so what gets built here is decided by
                // LibraryKoinModule.
                LibraryKoinModule.resolveDefinition(p1 as Scope, p2 as ParametersHolder)
            }
            6 -> {
                // Uses the Android context registered with Koin and wraps that context's
                // inAppUpdateDataStore.
                val context: Context = (p1 as Scope).androidContext()
                InAppUpdateDataStore(
                    context.inAppUpdateDataStore,
                )
            }
            7 -> {
                val scope = p1 as Scope
                AvatarStorage(
                    scope.get(Context::class, null, null),
                )
            }
            else -> {
                // Any tag other than 0 to 7, negative tags included, ends up here.
                val scope = p1 as Scope
                DialogStateHolder(
                    scope.get(DialogStorage::class, null, null),
                )
            }
        }
    }
}
