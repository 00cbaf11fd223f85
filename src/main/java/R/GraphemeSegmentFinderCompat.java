/*
 * Builds and returns a platform GraphemeClusterSegmentFinder from the given text and TextPaint,
 * adding no logic of its own.
 */
package R;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class GraphemeSegmentFinderCompat {
    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }
}
