/*
 * Calls PlayerScreens.MobilePlayer with thirteen captured values, plus the Composer that Compose
 * supplies, each time it is invoked. It holds the view model, UI state, UI model, player state,
 * fullscreen flag, layout, helpers and two callbacks, and it does no work of its own beyond
 * computing flags.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.player.ui2.PlayerUiModel;
import app.player.viewmodel.PlayerUiState;
import app.player.viewmodel.PlayerViewModel;
import app.player2.ChildLockController;
import app.player2.FullscreenHelper;
import app.player2.ScreenLayout;
import app.region.NetworkPreferences;
import compose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;
import player.ui.VisibleButtonState;

public final class FullScreenPlayerRenderer implements Function2 {

    public final PlayerViewModel viewModel;

    public final PlayerUiState uiState;

    public final Function0 onBack;

    public final VisibleButtonState visibleButtonState;

    public final boolean fullscreen;

    public final PlayerUiModel uiModel;

    public final Modifier modifier;

    public final ExoPlayerState playerState;

    public final Function0 onClose;

    public final FullscreenHelper fullscreenHelper;

    public final NetworkPreferences networkPreferences;

    public final ScreenLayout screenLayout;

    public final ChildLockController childLockController;

    /**
     * Holds the caller's change bits. Invoke ORs in 1 and passes the result through
     * updateChangedFlags before MobilePlayer receives it.
     */
    public final int changed;

    /**
     * The argument order mirrors the MobilePlayer call. onBack and onClose are both Function0, so
     * swapping them compiles but connects each callback to the other's action.
     */
    public FullScreenPlayerRenderer(PlayerViewModel viewModel, PlayerUiState uiState, Function0 onBack, VisibleButtonState visibleButtonState, boolean fullscreen, PlayerUiModel uiModel, Modifier modifier, ExoPlayerState playerState, Function0 onClose, FullscreenHelper fullscreenHelper, NetworkPreferences networkPreferences, ScreenLayout screenLayout, ChildLockController childLockController, int changed) {
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.onBack = onBack;
        this.visibleButtonState = visibleButtonState;
        this.fullscreen = fullscreen;
        this.uiModel = uiModel;
        this.modifier = modifier;
        this.playerState = playerState;
        this.onClose = onClose;
        this.fullscreenHelper = fullscreenHelper;
        this.networkPreferences = networkPreferences;
        this.screenLayout = screenLayout;
        this.childLockController = childLockController;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument is cast to Integer and unboxed, so a null or non-Integer value
        // throws before MobilePlayer is called.
        PlayerScreens.MobilePlayer(this.viewModel, this.uiState, this.onBack, this.visibleButtonState, this.fullscreen, this.uiModel, this.modifier, this.playerState, this.onClose, this.fullscreenHelper, this.networkPreferences, this.screenLayout, this.childLockController, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
