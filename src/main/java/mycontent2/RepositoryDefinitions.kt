/*
 * Builds one of several objects for the Koin scope it is invoked with, picking the branch by the
 * caseIndex fixed at construction. Each branch resolves its constructor dependencies from that
 * scope with get, so every requested type must already be resolvable there or the call throws.
 * Only the fallback branch uses the ParametersHolder; the other branches ignore it. The declared
 * result is Any, so whoever registers an index must cast the result to the type that index builds.
 */
package mycontent2

import activity.ActivityViewModel
import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import app.common.LinkFetcher
import app.mycontent.favorites.MyContentWebApi
import app.overlay.OverlayDismissedCallback
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import app.region.ManifestPreferences
import app.region.NetworkPreferences
import epg.tv.EpgViewModel
import org.koin.core.scope.Scope as KoinScope
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.library.mycontent.FavoriteApi
import no.renrolor.tv.library.mycontent.MyContentDataSource
import no.renrolor.tv.library.mycontent.MyContentRadioApi
import no.renrolor.tv.library.player.repository.PlaybackRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import player.trailer.TrailerAvailabilityChecker
import playback.ManifestApi
import app.metadata.MetadataApi

/**
 * caseIndex never changes after construction, so one instance always builds the same kind of
 * object.
 */
class RepositoryDefinitions(val caseIndex: Int) : Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                // Same data source type as SubtitleDefinitions index 0, but built with isKids set
                // to false.
                MyContentDataSource(scope.get<FavoriteApi>(), scope.get<MyContentRadioApi>(),
                    scope.get<MyContentWebApi>(), isKids = false)
            }

            1 -> {
                // A new callback is created on every call, with the constructor defaults.
                OverlayDismissedCallback()
            }

            2 -> {
                val manifestApi = scope.get<ManifestApi>()
                val manifestPreferences = scope.get<ManifestPreferences>()
                val networkPreferences = scope.get<NetworkPreferences>()
                val metadataApi = scope.get<MetadataApi>()
                val profileStore = scope.get<ProfileStore>()
                val trailerAvailabilityChecker = scope.get<TrailerAvailabilityChecker>()
                // androidContext() only works when an Android context was registered with Koin at
                // startup; otherwise this branch throws before constructing anything.
                val context = scope.androidContext()
                PlaybackRepositoryImpl(manifestPreferences, trailerAvailabilityChecker, networkPreferences, metadataApi, manifestApi, profileStore, context)
            }

            3 -> {
                EpgViewModel(scope.get<LinkFetcher>(), scope.get<Resources>())
            }

            4 -> {
                ActivityViewModel(scope.get<ProfileStore>(), scope.get<LoginNavigator>())
            }

            else -> {
                // Any index outside 0 to 4, including negative ones, goes to the library service
                // provider along with the caller's parameters.
                LibraryKoinModule.provideLibraryService(scope, parameters)
            }
        }
    }
}
