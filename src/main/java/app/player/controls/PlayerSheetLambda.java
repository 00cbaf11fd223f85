package app.player.controls;

import app.player.viewmodel.PlayerUiState;
import app.player.ui2.PlayerUiModel;
import player.ExoPlayerState;
import player.ui.VisibleButtonState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda for TvPlayer that keeps the caller's flags and forwards them with bit 0 set.
 */
public final class PlayerSheetLambda implements Function2 {

    public final ExoPlayerState items;
    public final PlayerUiState store;
    public final PlayerUiModel model;
    public final boolean visible;
    public final Function0 onClick;
    public final VisibleButtonState item;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Modifier modifier;
    public final int flags;

    public PlayerSheetLambda(
            ExoPlayerState items,
            PlayerUiState store,
            PlayerUiModel model,
            boolean visible,
            Function0 onClick,
            VisibleButtonState item,
            Function1 onSelect,
            Function1 onDismiss,
            Modifier modifier,
            int flags) {

        this.items = items;
        this.store = store;
        this.model = model;
        this.visible = visible;
        this.onClick = onClick;
        this.item = item;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PlayerScreenTvKt.TvPlayer(
                this.items,
                this.store,
                this.model,
                this.visible,
                this.onClick,
                this.item,
                this.onSelect,
                this.onDismiss,
                this.modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
