/*
 * Sends a focused accessibility event to the button and, while the button still lacks
 * accessibility focus, reposts a new instance of itself through safelyPostDelayed.
 */
package app.accessibility;

import app.tasks.ViewExtensionsKtKt;

import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;

public final class FocusRetryRunnable
implements Runnable {
    public final Button button;
    /**
     * Epoch millis of the first attempt, handed unchanged to every retry so the deadline stays
     * fixed; with a start of 1000, retries stop once now reaches 2500.
     */
    public final long startTime;

    public FocusRetryRunnable(Button button, long startTime) {
        this.button = button;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        Button button = this.button;
        button.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        if (!button.isAccessibilityFocused()) {
            long now = System.currentTimeMillis();
            long startTime = this.startTime;
            // retry every 50 ms until accessibility focus lands, for at most 1.5 s
            if (now < startTime + 1500) {
                ViewExtensionsKtKt.safelyPostDelayed(button, 50L, new FocusRetryRunnable(button, startTime));
            }
        }
    }
}
