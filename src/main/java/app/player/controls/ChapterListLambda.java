/*
 * Redraws the player state content on a restart: invoke treats its first argument as the Composer,
 * ignores the second, and calls PlayerNavigationKt.PlayerStateContent with the eight values
 * captured at construction, in the order the constructor takes them.
 */
package app.player.controls;

import app.ui.compose.SheetState;
import app.player2.PlayerSettingsUiModel;
import app.player.ui2.PlayerUiModel;
import app.tracking.TrackerHolder;
import epg2.LiveEpgViewModel;
import player.ExoPlayerState;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ChapterListLambda implements Function2 {

    /**
     * The fields are public and final, so each redraw uses exactly the values this lambda was
     * built with.
     */
    public final PlayerSheet state;
    public final PlayerSettingsUiModel settingsState;
    public final SheetState sheetState;
    public final PlayerUiModel content;
    public final LiveEpgViewModel programInfo;
    public final String id;
    public final ExoPlayerState playerState;
    public final TrackerHolder trackerHolder;

    public ChapterListLambda(
            PlayerSheet state,
            PlayerSettingsUiModel settingsState,
            SheetState sheetState,
            PlayerUiModel content,
            LiveEpgViewModel programInfo,
            String id,
            ExoPlayerState playerState,
            TrackerHolder trackerHolder,
            int changed) {

        this.state = state;
        this.settingsState = settingsState;
        this.sheetState = sheetState;
        this.content = content;
        this.programInfo = programInfo;
        this.id = id;
        this.playerState = playerState;
        this.trackerHolder = trackerHolder;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The changed flags are a fixed literal run through updateChangedFlags, not the
        // constructor's changed value, and the trailing 0 fills the callee's last int parameter;
        // both must keep matching PlayerStateContent's parameter list.
        PlayerNavigationKt.PlayerStateContent(
                this.state,
                this.settingsState,
                this.sheetState,
                this.content,
                this.programInfo,
                this.id,
                this.playerState,
                this.trackerHolder,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(32769), 0);

        // Unit.INSTANCE is returned because Function2 needs an Object result.
        return Unit.INSTANCE;
    }
}
