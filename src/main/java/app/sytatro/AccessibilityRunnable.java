package app.sytatro;

import android.view.View;

public final class AccessibilityRunnable implements Runnable {
    public final View view;

    public AccessibilityRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Makes the view visible to accessibility services again.
        this.view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
