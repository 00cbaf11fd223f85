/*
 * Redraws the player controls panel: invoke takes the Composer from its first argument, ignores
 * the second, and calls PlayerButtonsKt.PlayerControls with the UI model, player state, VelviBex
 * state, three callbacks, visible button state, seek bar focus requester and modifier, followed by
 * the Composer and adjusted flags.
 */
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
    public final ExoPlayerState playerState;
    public final VelviBexState velviBexState;
    /**
     * Called by PlayerControls, not here; this class only forwards it.
     */
    public final Function0 settingsButtonOnClick;
    public final VisibleButtonState item;
    public final androidx.compose.ui.focus.FocusRequester seekBarFocusRequester;
    /**
     * onSelect and onVelviBexFocused are both Function1 and adjacent in the call, so the type
     * system does not catch a swap of these two arguments; keep their order matched with
     * PlayerControls.
     */
    public final Function1 onSelect;
    public final Function1 onVelviBexFocused;
    public final Modifier modifier;
    /**
     * Unlike the other fields it is private; invoke reads it only to pass changed | 1 to
     * updateChangedFlags, so 16 is sent as 17.
     */
    private final int changed;

    public PlayerPanelLambda(
            PlayerUiModel state,
            ExoPlayerState playerState,
            VelviBexState velviBexState,
            Function0 settingsButtonOnClick,
            VisibleButtonState item,
            androidx.compose.ui.focus.FocusRequester seekBarFocusRequester,
            Function1 onSelect,
            Function1 onVelviBexFocused,
            Modifier modifier,
            int changed) {

        this.state = state;
        this.playerState = playerState;
        this.velviBexState = velviBexState;
        this.settingsButtonOnClick = settingsButtonOnClick;
        this.item = item;
        this.seekBarFocusRequester = seekBarFocusRequester;
        this.onSelect = onSelect;
        this.onVelviBexFocused = onVelviBexFocused;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PlayerButtonsKt.PlayerControls(
                this.state,
                this.playerState,
                this.velviBexState,
                this.settingsButtonOnClick,
                this.item,
                this.seekBarFocusRequester,
                this.onSelect,
                this.onVelviBexFocused,
                this.modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
