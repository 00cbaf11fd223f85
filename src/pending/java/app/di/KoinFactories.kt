package app.di

import android.content.res.Resources
import api.ProgramApi
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import app.channels.SyncDependencies
import app.preferences2.DebugFlags
import app.preferences2.FeatureFlagProvider
import app.login4.LoginRepository2
import app.teltero.TelteRoViewModel
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import app.player2.NrkPlayer
import app.player2.PlayerCommands
import app.player2.PlayerFlowProvider
import app.player2.PlayerSettingsViewModel
import playerlog.PlayerEventLogger
import app.region.ManifestPreferences
import series.progress.ProgramPageRepository
import app.progress.PlaybackProgressApi
import library.series.data.SeriesRepository
import session.SessionProfileStore

/**
 * Kind picks which object is built; every unlisted kind builds a ProgramPageRepository.
 */
class KoinFactories(val kind: Int) : (Dj.a_2, zj.a_2) -> Any? {
    override fun invoke(koinScope: Dj.a_2, p1: zj.a_2): Any? {
        // Each branch resolves its dependencies with no qualifier or parameters, so exactly one
        // unqualified binding per type must exist in the scope.
        return when (kind) {
            0 -> TelteRoViewModel(
                koinScope.b(LoginRepository2::class, null, null) as LoginRepository2,
                koinScope.b(SyncDependencies::class, null, null) as SyncDependencies,
            )

            1 -> SeriesRepository(
                koinScope.b(PlaybackProgressApi::class, null, null) as PlaybackProgressApi,
                koinScope.b(SeriesApi::class, null, null) as SeriesApi,
                koinScope.b(DebugFlags::class, null, null) as DebugFlags,
                koinScope.b(FeatureFlagProvider::class, null, null) as FeatureFlagProvider,
                koinScope.b(SessionProfileStore::class, null, null) as SessionProfileStore,
                koinScope.b(ProgramPageApi::class, null, null) as ProgramPageApi,
            )

            2 -> PlayerSettingsViewModel(
                koinScope.b(Resources::class, null, null) as Resources,
                koinScope.b(PlayerFlowProvider::class, null, null) as PlayerFlowProvider,
                koinScope.b(PlayerCommands::class, null, null) as PlayerCommands,
                koinScope.b(FeatureFlagProvider::class, null, null) as FeatureFlagProvider,
                koinScope.b(ManifestPreferences::class, null, null) as ManifestPreferences,
                koinScope.b(DebugFlags::class, null, null) as DebugFlags,
                koinScope.b(NrkPlayer::class, null, null) as NrkPlayer,
                koinScope.b(PlayerEventLogger::class, null, null) as PlayerEventLogger,
            )

            // Kind 3 hands the scope and parameters on unchanged, so the library module builds the
            // result.
            3 -> LibraryKoinModule.provideDependency(koinScope, p1)

            else -> ProgramPageRepository(
                koinScope.b(PlaybackProgressApi::class, null, null) as PlaybackProgressApi,
                koinScope.b(ProgramApi::class, null, null) as ProgramApi,
            )
        }
    }
}
