package app.player.controls;

import app.ui.compose.SheetState;

import app.player.ui2.PlayerUiModel;
import app.tracking.TrackerHolder;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import util.StringUtils;

import com.snowplowanalytics.snowplow.event.Structured;

import kotlin.Unit;

/**
 * Opens the chapters panel and logs one structured tracking event tagged with the current program
 * or channel.
 */
public final class ChaptersDialogAction implements Function0 {

    public final SheetState header;
    public final TrackerHolder state;
    public final MutableState selected;
    public final MutableState stateValue;

    public ChaptersDialogAction(
            TrackerHolder state,
            SheetState header,
            MutableState stateValue,
            MutableState selected) {

        this.header = header;
        this.state = state;
        this.selected = selected;
        this.stateValue = stateValue;
    }

    @Override
    public final Object invoke() {
        String programId = ((PlayerUiModel) this.stateValue.getValue()).programId;
        boolean prefix = ((PlayerUiModel) this.stateValue.getValue()).isChannel;
        // For example, a channel with id X gives the label built from "acme:" and "channel:X".
        String label = StringUtils.combine(
                "acme:",
                (prefix ? "channel:".concat(programId) : "program:".concat(programId)));
        Structured structured = new Structured("chapters-dialog", "opened");
        structured.e = label;
        this.state.getTracker().track(structured);

        // The tab is set before the sheet becomes visible, so it opens showing chapters.
        this.selected.setValue(PlayerPanelTab.Chapters);
        this.header.setVisible(true);
        return Unit.INSTANCE;
    }

}
