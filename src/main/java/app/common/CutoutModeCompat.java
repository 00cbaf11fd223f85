package app.common;

import android.view.WindowManager;

public final class CutoutModeCompat {
    public static void resetCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Value 0 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT.
        layoutParams.layoutInDisplayCutoutMode = 0;
    }
}
