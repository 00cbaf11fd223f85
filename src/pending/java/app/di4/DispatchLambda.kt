package app.di4

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.viewmodel.CreationExtras
import controls.ControlsDefinitionLambda
import controls.TrackingDefinitionLambda
import icons.AppIcons
import player.kantar.KantarTracker
import kotlin.reflect.KClass
import live.LiveProgramDefinitionLambda
import live.ReaderCloseLambda
import live.ReaderDefinitionLambda
import modifiers.withCallback
import org.koin.dsl.ScopeDSL
import org.koin.dsl.binds
import org.koin.dsl.onClose
import playback.NpawCloseLambda
import playback.NpawDefinitionLambda
import playback.PlayerCoroutineScope
import playback.SessionDefinitionLambda
import app.player2.ChildLockController
import app.player2.FullscreenHelper
import app.player2.LiveProgramUpdater
import app.player2.MutablePlayerFlow
import app.player2.NpawPluginProvider
import app.player2.PlaybackTrackerController
import player.PlayerCloseLambda
import app.player2.PlayerCommands
import player.PlayerController
import player.PlayerDefinitionLambda
import player.PlayerDefinitions
import app.player2.PlayerEventDispatcher
import app.player2.PlayerFlowProvider
import app.player2.PlayerSession
import app.player2.PlayerSettingsViewModel
import app.player2.PlayerStateHolder
import app.player2.ReaderStore
import app.player2.SubtitleViewPresenter
import semantics.IconSemantics
import session.SessionCloseLambda
import settings.SettingsLambda
import share.ShareStore
import sharing.ShareDefinitionLambda
import state.PresenterDefinitionLambda
import state.ScopeDefinitionLambda
import state.StateCloseLambda
import state.StateDefinitionLambda
import tracking.TrackerCloseLambda

// One function object shared by several one-argument lambdas; sortKey selects the body.
class DispatchLambda(val sortKey: Int) : (Any?) -> Any? {
    /**
     * The cast on each branch is the only type check; a caller passing the wrong argument type for
     * its sortKey gets a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (sortKey) {
            0 -> {
                // The extras are cast but not read, so the view model is built the same way
                // whatever extras are supplied.
                p1 as CreationExtras
                return ControllerViewModel()
            }
            1 -> return Modifier.withCallback(p1 as () -> Unit)
            // Registers the player scope; every definition here is a single instance per scope
            // except the two factories, which build a new instance on each request.
            2 -> return Unit.also {
                    val scope = p1 as ScopeDSL
                    scope.factory<PlayerSettingsViewModel>(definition = SettingsLambda(2))

                    // Each onClose callback runs when the scope closes, so resources tied to these
                    // singletons are released with the scope.
                    scope.scoped<FullscreenHelper>(definition = PlayerDefinitions.FullscreenHelperDefinition()) onClose PlayerCloseLambda(0)

                    scope.scoped<ChildLockController>(definition = ControlsDefinitionLambda(2)) onClose StateCloseLambda(2)

                    // One PlayerStateHolder instance answers requests for all three bound
                    // interfaces, so they share the same state.
                    scope.scoped<PlayerStateHolder>(definition = StateDefinitionLambda(3)) binds
                        arrayOf<KClass<*>>(PlayerFlowProvider::class, PlayerCommands::class, MutablePlayerFlow::class)

                    scope.factory<SubtitleViewPresenter>(definition = PresenterDefinitionLambda(2))

                    scope.scoped<PlayerCoroutineScope>(definition = ScopeDefinitionLambda(2)) onClose ScopeCloseLambda(1)

                    scope.scoped<PlayerEventDispatcher>(definition = PlayerDefinitionLambda(0))
                    scope.scoped<ShareStore>(definition = ShareDefinitionLambda(2))
                    scope.scoped<LiveProgramUpdater>(definition = LiveProgramDefinitionLambda(1, 0))
                    // PlayerController resolves to this same ReaderStore instance, and its close
                    // callback runs once for both.
                    scope.scoped<ReaderStore>(definition = ReaderDefinitionLambda(1)) onClose ReaderCloseLambda(1) binds
                        arrayOf<KClass<*>>(PlayerController::class)

                    scope.scoped<PlaybackTrackerController>(definition = TrackingDefinitionLambda(4))
                    scope.scoped<PlayerSession>(definition = SessionDefinitionLambda(4)) onClose SessionCloseLambda(1)

                    scope.scoped<NpawPluginProvider>(definition = NpawDefinitionLambda(4)) onClose NpawCloseLambda(1)

                    scope.scoped<KantarTracker>(definition = PlayerDefinitions.KantarTrackerDefinition()) onClose TrackerCloseLambda(3)
                }
            else -> return Unit.also {
                    val receiver = p1 as SemanticsPropertyReceiver
                    IconSemantics.setIcon(receiver, AppIcons.semanticIcon)
                }
        }
    }

}
