/*
 * A Runnable with two jobs chosen by kind: kind 0 runs an onboarding action, and every other kind
 * continues a side sheet's settling. That path clears the posted flag, asks the drag helper to
 * advance, and either schedules further settling toward the target state or, once the helper stops
 * and the sheet is in state 2, commits the target state.
 */
package app.tasks;

import app.onboarding.ui.OnboardingAction;
import app.widget.DragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SideSheetRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((OnboardingAction) target).invoke();
                break;
            }
            default: {
                // Keeps the sheet settling while the drag helper still moves it
                SideSheetBehavior.StateSettlingTracker sheetCallback = (SideSheetBehavior.StateSettlingTracker) target;
                sheetCallback.isContinueSettlingRunnablePosted = false;
                SideSheetBehavior behavior = sheetCallback.this$0;
                DragHelper dragHelper = behavior.viewDragHelper;
                // A null drag helper is treated like one that has stopped moving.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sheetCallback.continueSettlingToState(sheetCallback.targetState);
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(sheetCallback.targetState);
                }
                break;
            }
        }
    }
}
