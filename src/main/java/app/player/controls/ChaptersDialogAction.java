/*
 * Opens the chapters sheet from a click: invoke reads the current PlayerUiModel from stateValue,
 * logs a structured analytics event through the tracker holder, then sets the selected tab state
 * and shows the sheet.
 */
package app.player.controls;

import app.ui.compose.SheetState;

import app.player.ui2.PlayerUiModel;
import app.tracking.TrackerHolder;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.snowplowanalytics.snowplow.event.Structured;

import kotlin.Unit;

public final class ChaptersDialogAction implements Function0 {

    public final SheetState sheetState;
    public final TrackerHolder state;
    public final MutableState selected;
    public final MutableState stateValue;

    public ChaptersDialogAction(
            TrackerHolder state,
            SheetState sheetState,
            MutableState stateValue,
            MutableState selected) {

        this.sheetState = sheetState;
        this.state = state;
        this.selected = selected;
        this.stateValue = stateValue;
    }

    @Override
    public final Object invoke() {
        // Both reads go through stateValue.getValue(), so the label reflects the model at click
        // time; the stored value must be a PlayerUiModel or the cast throws.
        String programId = ((PlayerUiModel) this.stateValue.getValue()).getProgramId();
        boolean prefix = ((PlayerUiModel) this.stateValue.getValue()).isChannel();
        // Example: programId "42" on a channel gives "acme:channel:42", otherwise
        // "acme:program:42"; a null programId makes String.concat throw NullPointerException.
        String label = Intrinsics.stringPlus(
                "acme:",
                (prefix ? "channel:".concat(programId) : "program:".concat(programId)));
        Structured structured = new Structured("chapters-dialog", "opened");
        structured.e = label;
        this.state.getTracker().track(structured);

        // The tab is set before the sheet becomes visible, so it opens on Details (chapters, or program info for a channel).
        this.selected.setValue(PlayerSheet.Details);
        this.sheetState.setVisible(true);
        return Unit.INSTANCE;
    }

}
