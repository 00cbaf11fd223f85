package R;

import android.text.SegmentFinder;

public final class SegmentFinderCompat {
    /**
     * Throws ClassCastException if obj is not a SegmentFinder.
     */
    public static SegmentFinder castSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }
}
