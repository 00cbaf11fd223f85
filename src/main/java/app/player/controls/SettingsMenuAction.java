/*
 * Runs one of two click actions picked by kind: kind 0 switches a sheet tab state to Settings,
 * shows the sheet and logs an analytics event; any other kind detaches a view from its parent and
 * releases a MediaPlayer.
 */
package app.player.controls;

import app.ui.compose.SheetState;

import playerlog.PlayerEventLogger;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.snowplowanalytics.snowplow.event.Structured;

import kotlin.Unit;

public final class SettingsMenuAction implements Function0 {

    public final int kind;

    /**
     * Holds a SheetState for kind 0 and a ViewGroup otherwise; view and player likewise hold a
     * PlayerEventLogger and a MutableState for kind 0, or a View and a MediaPlayer otherwise, and
     * a wrong type makes invoke throw ClassCastException.
     */
    public final Object view2;

    public final Object view;

    public final Object player;

    public SettingsMenuAction(
            int kind,
            Object view2,
            Object content,
            Object state) {

        this.kind = kind;
        this.view2 = view2;
        this.view = content;
        this.player = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PlayerSheet settings = PlayerSheet.Settings;
                ((MutableState) this.player).setValue(settings);
                ((SheetState) this.view2).setVisible(true);
                PlayerEventLogger logger = (PlayerEventLogger) this.view;
                logger.tracker.track(new Structured("avspilling", "settings-menu-opened"));
                return Unit.INSTANCE;
            }
            default: {
                ((ViewGroup) this.view2).removeView((View) this.view);
                ((MediaPlayer) this.player).release();
                return Unit.INSTANCE;
            }
        }
    }
}
