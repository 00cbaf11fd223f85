/*
 * Turns on overlapping rendering for a render node and returns the platform's result.
 */
package app.layout;

import android.graphics.RenderNode;

public final class RenderNodeOverlap {

    public static boolean enableOverlap(RenderNode renderNode) {
        return renderNode.setHasOverlappingRendering(true);
    }
}
