/*
 * DefinitionLambdas is one function object that switches on id to build a dependency. Branches 0,
 * 1, 2 and 4 and the fallback branch take (Scope, ParametersHolder). They resolve their
 * dependencies unqualified from the scope and return a program page view model, a live program
 * updater, a library instance, an avatar repository or a series view model. Branch 3 instead takes
 * a Composer and renders MainScreenTv, returning Unit. The one-argument constructor always lands
 * on branch 3, so any other branch needs the two-argument constructor.
 */
package koinmodules2

import app.analytics.SnowplowTracker
import app.common.LinkFetcher
import app.profile.data.ProfileStore
import app.error.ui.ErrorUiModelMapper
import app.player2.LiveProgramUpdater
import app.player2.MutablePlayerFlow
import app.player2.PlayerFlowProvider
import app.program.ProgramPageViewModelPortable
import app.series.ui.SeriesViewModel
import app.ui.avatar.AvatarRepository
import app.ui.avatar.AvatarService
import app.ui.avatar.AvatarStorage
import library.series.data.SeriesRepository
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.library.mycontent.FavoriteRepository
import org.koin.core.error.DefinitionParameterException
import player.kantar.KantarTracker
import series.progress.ProgramPageRepository
import series.progress.ProgramPageRepository as ProgressRepository
import series.progress.RecommendationsRepository
import app.navigation.tv.MainScreenTv
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.ext.getFullName

/**
 * Koin definition lambdas, selected by [id].
 */
class DefinitionLambdas : (Any?, Any?) -> Any? {
    /**
     * Any id outside 0–4 reaches the series view model branch.
     */
    val id: Int

    // Ignores the given id and always selects the composable branch.
    constructor(id: Int) {
        this.id = 3
    }

    /**
     * Stores the id as given.
     */
    constructor(id: Int, marker: Byte) {
        this.id = id
    }

    /**
     * Each branch casts its arguments to the types it expects. Arguments of the wrong type throw
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // The navigation model must be passed as a parameter. Without it, the lookup
                // throws naming the missing type.
                val navigationModel = parameters.getOrNull<ProgramNavigationModel>(ProgramNavigationModel::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + ProgramNavigationModel::class.getFullName() + "'"
                    )
                val programRepository = scope.get(ProgramPageRepository::class, null, null) as ProgramPageRepository
                val recommendationsRepository =
                    scope.get(RecommendationsRepository::class, null, null) as RecommendationsRepository
                val profileStore = scope.get(ProfileStore::class, null, null) as ProfileStore
                val errorUiModelMapper = scope.get(ErrorUiModelMapper::class, null, null) as ErrorUiModelMapper
                val analyticsTracker = scope.get(SnowplowTracker::class, null, null) as SnowplowTracker
                val favoriteRepository = scope.get(FavoriteRepository::class, null, null) as FavoriteRepository
                ProgramPageViewModelPortable(
                    navigationModel as ProgramNavigationModel,
                    programRepository,
                    recommendationsRepository,
                    profileStore,
                    errorUiModelMapper,
                    analyticsTracker,
                    favoriteRepository,
                )
            }
            1 -> {
                val scope = first as Scope
                // The cast only checks the type. No parameters are read.
                second as ParametersHolder
                LiveProgramUpdater(
                    scope.get(PlayerFlowProvider::class, null, null) as PlayerFlowProvider,
                    scope.get(LinkFetcher::class, null, null) as LinkFetcher,
                    scope.get(MutablePlayerFlow::class, null, null) as MutablePlayerFlow,
                    scope.get(KantarTracker::class, null, null) as KantarTracker,
                )
            }
            2 -> LibraryKoinModule.provideLibraryInstance(first as Scope, second as ParametersHolder)
            3 -> {
                // The composable is invoked as a (Composer, Int) function with 1 as its Int
                // argument, not the value passed as second.
                val composer = first as Composer
                (second as Int)
                (@Composable { MainScreenTv() } as (Composer, Int) -> Unit)(composer, 1)
                Unit
            }
            4 -> {
                val scope = first as Scope
                second as ParametersHolder
                val avatarService = scope.get(AvatarService::class, null, null) as AvatarService
                val avatarStorage = scope.get(AvatarStorage::class, null, null) as AvatarStorage
                AvatarRepository(avatarStorage, avatarService)
            }
            else -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // Mirrors branch 0 but requires a SeriesNavigationModel.
                val navigationModel = parameters.getOrNull<SeriesNavigationModel>(SeriesNavigationModel::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + SeriesNavigationModel::class.getFullName() + "'"
                    )
                // ProgressRepository is an import alias of ProgramPageRepository, so this resolves
                // the same definition that branch 0 uses.
                val progressRepository = scope.get(ProgressRepository::class, null, null) as ProgressRepository
                val recommendationsRepository =
                    scope.get(RecommendationsRepository::class, null, null) as RecommendationsRepository
                val errorUiModelMapper = scope.get(ErrorUiModelMapper::class, null, null) as ErrorUiModelMapper
                val analyticsTracker = scope.get(SnowplowTracker::class, null, null) as SnowplowTracker
                val seriesRepository = scope.get(SeriesRepository::class, null, null) as SeriesRepository
                val favoriteRepository = scope.get(FavoriteRepository::class, null, null) as FavoriteRepository
                SeriesViewModel(
                    navigationModel as SeriesNavigationModel,
                    progressRepository,
                    recommendationsRepository,
                    scope.get(ProfileStore::class, null, null) as ProfileStore,
                    seriesRepository,
                    analyticsTracker,
                    favoriteRepository,
                )
            }
        }
    }
}
