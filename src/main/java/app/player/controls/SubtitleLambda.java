/*
 * Redraws the player content on a restart: invoke treats its first argument as the Composer,
 * ignores the second, and hands the seven captured values to PlayerNavigationKt.PlayerContent in
 * constructor order.
 */
package app.player.controls;

import app.player.viewmodel.PlayerUiState;
import app.region.NetworkPreferences;
import app.tracking.TrackerHolder;
import player.ExoPlayerState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Restart lambda for PlayerContent, holding player state, UI state, id, callback, preferences,
 * tracker and logger.
 */
public final class SubtitleLambda implements Function2 {

    public final ExoPlayerState playerState;
    public final PlayerUiState uiState;

    /**
     * A plain String passed unchanged, placed between the UI state and the callback.
     */
    public final String id;

    public final Function1 onNavigate;
    public final NetworkPreferences networkPreferences;
    public final TrackerHolder trackerHolder;
    /**
     * trackerHolder and playerAnalytics share the TrackerHolder type and sit side by side, so
     * swapping them in a call compiles without warning.
     */
    public final TrackerHolder playerAnalytics;

    public SubtitleLambda(
            ExoPlayerState playerState,
            PlayerUiState uiState,
            String id,
            Function1 onNavigate,
            NetworkPreferences networkPreferences,
            TrackerHolder trackerHolder,
            TrackerHolder playerAnalytics,
            int changedFlags) {

        this.playerState = playerState;
        this.uiState = uiState;
        this.id = id;
        this.onNavigate = onNavigate;
        this.networkPreferences = networkPreferences;
        this.trackerHolder = trackerHolder;
        this.playerAnalytics = playerAnalytics;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The changed flags are the fixed value 1 through updateChangedFlags, not the
        // constructor's changedFlags, and the trailing 0 fills the callee's last int parameter.
        PlayerNavigationKt.PlayerContent(
                this.playerState,
                this.uiState,
                this.id,
                this.onNavigate,
                this.networkPreferences,
                this.trackerHolder,
                this.playerAnalytics,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }

}
