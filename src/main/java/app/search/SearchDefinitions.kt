/*
 * Builds one of five objects for Koin by variant: the recent-search DAO backed by a Room database,
 * the deep-link repository, manifest preferences over SharedPreferences, the player view model, or
 * a library-supplied search dependency. The player view model branch is the widest, gathering
 * thirteen collaborators from the scope. Some of those are types that the other definition classes
 * in this package know how to build, such as PreviewImageProvider and PlayerProgressController.
 */
package app.search

import android.content.SharedPreferences
import app.analytics.tracking.ScreenTracker
import app.catalog.network.ProgramContextApi
import app.catalog.network.SeriesApi
import app.common.LinkFetcher
import app.player.viewmodel.PlayerProgressController
import app.player.viewmodel.PlayerViewModel
import app.player.viewmodel.PreviewImageProvider
import app.player.viewmodel.LansaTorController
import app.player2.PlaybackTrackerController
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.playback.PlaybackSource
import app.profile.data.ProfileStore
import app.tracking.TrackerWrapper
import app.ui.avatar.AvatarRepository
import deeplink.DeepLinkRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope as KoinScope
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.feature.search.database.RecentSearchDatabase
import org.koin.core.parameter.ParametersHolder
import androidx.room.Room
import series.progress.NonLoggedInProgressRepository

// Koin definitions; [variant] selects which instance is created.
class SearchDefinitions(val variant: Int) : Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scope: KoinScope, parametersHolder: ParametersHolder): Any {
        // Variants 0 to 3 are explicit. Variant 4 and every other value, negatives too, go to the
        // library module.
        when (variant) {
            0 -> {
                // Each invocation builds a new RecentSearchDatabase instance on the database named
                // "RecentSearchDatabase" in the application context. It returns only the DAO, so
                // the database object is reached solely through that DAO.
                val context = scope.androidContext()
                return Room.databaseBuilder(
                    context,
                    RecentSearchDatabase::class.java,
                    "RecentSearchDatabase"
                ).build().getRecentSearchDao()
            }

            1 -> { return DeepLinkRepository(scope.get<ProgramContextApi>(), scope.get<SeriesApi>()) }
            // The fully qualified name is used because ManifestPreferences is not imported in this
            // file.
            2 -> { return app.region.ManifestPreferences(scope.get<SharedPreferences>()) }
            3 -> {
                // The thirteen lookups run in declaration order, so a missing definition fails at
                // the first absent type before any later one is resolved.
                val flowProvider: PlayerFlowProvider = scope.get()
                val source: PlaybackSource = scope.get()
                val commands: PlayerCommands = scope.get()
                val linkFetcher: LinkFetcher = scope.get()
                val trackerController: PlaybackTrackerController = scope.get()
                val lansaTorController: LansaTorController = scope.get()
                val progressController: PlayerProgressController = scope.get()
                val imageProvider: PreviewImageProvider = scope.get()
                val profileStore: ProfileStore = scope.get()
                val trackerWrapper: TrackerWrapper = scope.get()
                val progressRepository: NonLoggedInProgressRepository = scope.get()
                val screenTracker: ScreenTracker = scope.get()
                val avatarRepository: AvatarRepository = scope.get()
                // The constructor order differs from the lookup order. progressRepository goes
                // ninth, ahead of profileStore, trackerWrapper, screenTracker and
                // avatarRepository, so any reordering must be checked against PlayerViewModel's
                // parameter list.
                return PlayerViewModel(
                    flowProvider,
                    source,
                    commands,
                    linkFetcher,
                    trackerController,
                    lansaTorController,
                    progressController,
                    imageProvider,
                    progressRepository,
                    profileStore,
                    trackerWrapper,
                    screenTracker,
                    avatarRepository
                )
            }

            else -> return LibraryKoinModule.provideSearchDependency(
                scope,
                parametersHolder
            )
        }
    }
}
