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
 * Restart lambda for PlayerContent, holding player state, UI state, label, callback, preferences,
 * tracker and logger.
 */
public final class SubtitleLambda implements Function2 {

    public final ExoPlayerState items;
    public final PlayerUiState store;

    public final String label;

    public final Function1 onClick;
    public final NetworkPreferences dismissAction;
    public final TrackerHolder state;
    public final TrackerHolder scope;

    public SubtitleLambda(
            ExoPlayerState items,
            PlayerUiState store,
            String label,
            Function1 onClick,
            NetworkPreferences dismissAction,
            TrackerHolder state,
            TrackerHolder scope,
            int changedFlags) {

        this.items = items;
        this.store = store;
        this.label = label;
        this.onClick = onClick;
        this.dismissAction = dismissAction;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PlayerNavigationKt.PlayerContent(
                this.items,
                this.store,
                this.label,
                this.onClick,
                this.dismissAction,
                this.state,
                this.scope,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }

}
