package R;

import android.text.SegmentFinder;

public final class SegmentFinderCompat {
    /**
     * Throws ClassCastException if value is not a SegmentFinder.
     */
    public static SegmentFinder castSegmentFinder(Object value) {
        return (SegmentFinder) value;
    }
}
