/*
 * Static helpers that forward directly to platform calls on ActivityOptions and on a Material
 * SearchBar, returning whatever those calls return.
 */
package R;

import android.app.ActivityOptions;

import com.google.android.material.search.SearchBar;

public final class ActivityOptionsCompat {
    /**
     * Allows background activity starts from PendingIntents sent with these options.
     */
    public static ActivityOptions withBackgroundActivityStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static void setHandwritingOffsets(SearchBar searchBar, float left, float right) {
        // Only left and right come from the caller; the top and bottom offsets are fixed at zero.
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
