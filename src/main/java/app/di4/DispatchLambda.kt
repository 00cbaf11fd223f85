/*
 * Runs one of four one-argument callbacks chosen by sortKey: 0 creates a ControllerViewModel, 1
 * builds a click modifier from a handler, 2 registers the player definitions in a Koin scope, and
 * any other key sets the icon semantics property. Each branch first casts p1 to the type it needs,
 * so a wrong argument fails with ClassCastException. Case 2 makes most player objects scoped, so
 * one instance lives per scope, and several carry onClose callbacks that run when that scope
 * closes.
 */
package app.di4

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector as ShareStore
import androidx.media3.exoplayer.trackselection.TrackSelector
import app.di.KoinFactories
import app.di2.ModuleDefinition
import app.di2.installTrackingScope
import icons.AppIcons
import koinmodules2.DefinitionLambdas
import koinmodules2.InjectionLambdas
import player.kantar.KantarTracker
import kotlin.reflect.KClass
import modifiers.clickableWithoutIndication
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.onClose
import kotlinx.coroutines.CoroutineScope as PlayerCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.player2.ChildLockController
import app.player2.FullscreenHelper
import app.player2.LiveProgramUpdater
import app.player2.MutablePlayerFlow
import app.player2.NpawPluginProvider
import app.player2.PlaybackTrackerController
import app.player2.PlayerCommands
import app.player2.PlayerController
import app.player2.PlayerEventDispatcher
import app.player2.PlayerFlowProvider
import app.player2.NrkExoPlayer as PlayerSession
import app.player2.NrkPlayer
import app.player2.PlayerSettingsViewModel
import app.player2.PlayerStateHolder
import app.player2.ReaderStore
import app.player2.SubtitleViewPresenter
import app.ui.modifiers.SemanticsProperties as IconSemantics
import app.ui.modifiers.SemanticsProperties.nrkIconProperty
import velvibex.storage.CacheFactory
import velvibex.storage.ConnectionSetup

// One function object shared by several one-argument lambdas; sortKey selects the body.
class DispatchLambda(val sortKey: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (sortKey) {
            0 -> {
                // The cast only checks the argument, since the view model is built without using
                // it.
                p1 as CreationExtras
                return ControllerViewModel()
            }
            1 -> return Modifier.clickableWithoutIndication(true, p1 as () -> Unit)
            2 -> return Unit.also {
                    val scope = p1 as ScopeDSL
                    // A factory gives a new PlayerSettingsViewModel on each request, while scoped
                    // definitions below give one instance per scope.
                    scope.factory<PlayerSettingsViewModel> { KoinFactories(2).invoke(this, it) as PlayerSettingsViewModel }

                    // When the scope closes, the helper's orientation listener is disabled, and
                    // the null checks skip this when nothing was created.
                    scope.scoped<FullscreenHelper> { FullscreenHelper(get(), get()) } onClose { it?.orientationListener?.disable() }

                    scope.scoped<ChildLockController> { ModuleDefinition(2).invoke(this, it) as ChildLockController }

                    // The one scoped PlayerStateHolder is also returned when any of these three
                    // interfaces is requested.
                    scope.scoped<PlayerStateHolder> { ConnectionSetup.getPlayerStateHolder(this, it) } binds
                        arrayOf<KClass<*>>(PlayerFlowProvider::class, PlayerCommands::class, MutablePlayerFlow::class)

                    scope.factory<SubtitleViewPresenter> { CacheFactory.getSubtitleViewPresenter(this, it) }

                    // What runs in this scope uses the scope's ExoPlayer, which is used on the main thread.
                    scope.scoped<PlayerCoroutineScope> { PlayerCoroutineScope(SupervisorJob() + Dispatchers.Main) } onClose { it?.cancel() }

                    // Subtitles follow the viewer's choice except in the trailer scope.
                    scope.scoped<PlayerEventDispatcher> { PlayerEventDispatcher(get(), get(), get(), get(), get(), get(), get(), id != "TRAILER_SCOPE_ID", get(), get()) }
                    // Requests for TrackSelector get this same DefaultTrackSelector, built from
                    // the Android context.
                    scope.scoped<ShareStore> { ShareStore(androidContext()) } bind TrackSelector::class
                    scope.scoped<LiveProgramUpdater> { DefinitionLambdas(1, 0.toByte()).invoke(this, it) as LiveProgramUpdater }
                    // This one instance also serves PlayerController requests and is closed
                    // together with its scope.
                    scope.scoped<ReaderStore> { ReaderStore(get(), get()) } onClose { it?.close() } binds
                        arrayOf<KClass<*>>(PlayerController::class)

                    scope.installTrackingScope()
                    // The player is released when the scope closes, and requests for NrkPlayer get
                    // the same instance.
                    scope.scoped<PlayerSession> { InjectionLambdas(1).invoke(this, it) as PlayerSession } onClose { it?.release() } bind NrkPlayer::class

                    scope.scoped<NpawPluginProvider> { NpawPluginProvider(androidApplication(), get(), true) }

                    // The tracker is stopped when the scope closes.
                    scope.scoped<KantarTracker> { KantarTracker(get(), get(), get(), get()) } onClose { it?.stop() }
                }
            else -> return Unit.also {
                    val receiver = p1 as SemanticsPropertyReceiver
                    // The icon value is assigned inside IconSemantics, where the nrkIconProperty
                    // extension is defined.
                    with(IconSemantics) { receiver.nrkIconProperty = AppIcons.semanticIcon }
                }
        }
    }

}
