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

/**
 * Restart lambda for PlayerStateContent, which renders the content for the given panel tab.
 */
public final class ChapterListLambda implements Function2 {

    public final PlayerSheet state;
    public final PlayerSettingsUiModel actions;
    public final SheetState header;
    public final PlayerUiModel content;
    public final LiveEpgViewModel config;
    public final String label;
    public final ExoPlayerState items;
    public final TrackerHolder mapper;

    public ChapterListLambda(
            PlayerSheet state,
            PlayerSettingsUiModel actions,
            SheetState header,
            PlayerUiModel content,
            LiveEpgViewModel config,
            String label,
            ExoPlayerState items,
            TrackerHolder mapper,
            int changed) {

        this.state = state;
        this.actions = actions;
        this.header = header;
        this.content = content;
        this.config = config;
        this.label = label;
        this.items = items;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PlayerNavigationKt.PlayerStateContent(
                this.state,
                this.actions,
                this.header,
                this.content,
                this.config,
                this.label,
                this.items,
                this.mapper,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(32769), 0);

        return Unit.INSTANCE;
    }
}
