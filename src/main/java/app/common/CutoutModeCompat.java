/*
 * Resets a window's LayoutParams so display cutout handling returns to the platform default mode.
 */
package app.common;

import android.view.WindowManager;

public final class CutoutModeCompat {
    public static void resetCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }
}
