package app.player.controls;

import app.velvibex.VelviBexState;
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
 * Restart lambda for PlayerControls with nine captured arguments.
 */
public final class PlayerPanelLambda implements Function2 {

    public final PlayerUiModel state;
    public final ExoPlayerState items;
    public final VelviBexState viewModel;
    public final Function0 onClose;
    public final VisibleButtonState item;
    public final androidx.compose.ui.focus.FocusRequester settings;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Modifier modifier;
    private final int changed;

    public PlayerPanelLambda(
            PlayerUiModel state,
            ExoPlayerState items,
            VelviBexState viewModel,
            Function0 onClose,
            VisibleButtonState item,
            androidx.compose.ui.focus.FocusRequester settings,
            Function1 onSelect,
            Function1 onDismiss,
            Modifier modifier,
            int changed) {

        this.state = state;
        this.items = items;
        this.viewModel = viewModel;
        this.onClose = onClose;
        this.item = item;
        this.settings = settings;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PlayerButtonsKt.PlayerControls(
                this.state,
                this.items,
                this.viewModel,
                this.onClose,
                this.item,
                this.settings,
                this.onSelect,
                this.onDismiss,
                this.modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
