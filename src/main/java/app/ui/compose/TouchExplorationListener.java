/*
 * Mirrors the Android accessibility touch exploration state into a Compose MutableState, writing
 * each reported on or off change.
 */
package app.ui.compose;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final androidx.compose.runtime.MutableState<Boolean> enabledState;

    public TouchExplorationListener(androidx.compose.runtime.MutableState<Boolean> outState) {
        this.enabledState = outState;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean touchExploration) {
        // Boxed because the state holds Boolean.
        Boolean enabled = touchExploration;
        enabledState.setValue(enabled);
    }
}
