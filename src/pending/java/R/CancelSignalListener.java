/*
 * Clears preview highlights when a CancellationSignal fires: onCancel sets both the deletion
 * highlight and the selection highlight of the target's PreviewState to TextRanges.EMPTY.
 */
package R;

import android.os.CancellationSignal;

import gesture.GestureTarget;

import preview.PreviewState;

import range.TextRanges;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final GestureTarget job;

    public CancelSignalListener(GestureTarget target) {
        this.job = target;
    }

    @Override
    public final void onCancel() {
        GestureTarget target = this.job;
        // A null target or null state makes the call do nothing instead of throwing. state is read
        // again before the second reset, so each reset checks it on its own.
        if (target != null) {
            PreviewState previewState = target.state;
            if (previewState != null) {
                previewState.setDeletionHighlight(TextRanges.EMPTY);
            }
            PreviewState previewState2 = target.state;
            if (previewState2 != null) {
                previewState2.setSelectionHighlight(TextRanges.EMPTY);
            }
        }
    }
}
