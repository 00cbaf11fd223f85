/*
 * Restart lambda for PlayerControls: it holds the player state, SheetState, visible flag,
 * ComposableLambda and changed mask. When called with a Composer, it calls PlayerControls again
 * with them and returns Unit.
 */
package player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.compose.SheetState;
import controls.PlayerControlsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import player.ExoPlayerState;
import runtime.ComposableLambda;

public final class PlayerControlsContent implements Function2 {
    public final ExoPlayerState viewModel;
    public final SheetState sourceInfo;
    public final boolean visible;
    public final ComposableLambda colors;
    public final int changeFlags;

    public PlayerControlsContent(ExoPlayerState viewModel, SheetState sourceInfo, boolean visible, ComposableLambda colors, int changeFlags) {
        this.viewModel = viewModel;
        this.sourceInfo = sourceInfo;
        this.visible = visible;
        this.colors = colors;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Setting the lowest bit on the stored mask before updateChangedFlags ties the replay's
        // flags to the original call's mask, so a mask of 2 is passed in as 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        PlayerControlsKt.PlayerControls(this.viewModel, this.sourceInfo, this.visible, this.colors, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
