/*
 * Calls PlayerScreens.PlayerControls with the captured player state, UI state and model, button
 * visibility, lock flag, child-lock controller, modifier and four callbacks, each time Compose
 * invokes it with a Composer.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.player.viewmodel.PlayerUiState;
import app.player.ui2.PlayerUiModel;
import app.player2.ChildLockController;
import compose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;
import player.ui.VisibleButtonState;

public final class PlayerOverlayRenderer implements Function2 {

    public final ExoPlayerState playerState;

    public final PlayerUiState uiState;

    public final boolean fullscreen;

    public final PlayerUiModel uiModel;

    public final VisibleButtonState visibleButtonState;

    public final Function0 onBack;

    public final Function0 onClose;

    public final Function1 onVisibilityChange;

    public final Function0 onSettings;

    public final boolean locked;

    public final ChildLockController childLockController;

    public final Modifier modifier;

    /**
     * onBack, onClose and onSettings are all Function0 and reach PlayerControls in this same
     * order. Keep the constructor order and the call order aligned, or the callbacks will swap
     * without any compile error.
     */
    public PlayerOverlayRenderer(ExoPlayerState playerState, PlayerUiState uiState, boolean fullscreen, PlayerUiModel uiModel, VisibleButtonState visibleButtonState, Function0 onBack, Function0 onClose, Function1 onVisibilityChange, Function0 onSettings, boolean locked, ChildLockController childLockController, Modifier modifier, int changed) {
        this.playerState = playerState;
        this.uiState = uiState;
        this.fullscreen = fullscreen;
        this.uiModel = uiModel;
        this.visibleButtonState = visibleButtonState;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onVisibilityChange = onVisibilityChange;
        this.onSettings = onSettings;
        this.locked = locked;
        this.childLockController = childLockController;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags passed are updateChangedFlags applied to the constant 1. The Composer is cast
        // from the first argument.
        PlayerScreens.PlayerControls(this.playerState, this.uiState, this.fullscreen, this.uiModel, this.visibleButtonState, this.onBack, this.onClose, this.onVisibilityChange, this.onSettings, this.locked, this.childLockController, this.modifier, (Composer) obj, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
