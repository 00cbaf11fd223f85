package R;

import android.text.SegmentFinder;

public final class SegmentFinderCompat {
    /**
     * Throws ClassCastException if obj is not a SegmentFinder.
     */
    public static SegmentFinder castSegmentFinder(Object obj) {
        SegmentFinder segmentFinder;
        segmentFinder = (SegmentFinder) obj;
        return segmentFinder;
    }
}
