package app.layout;

import android.graphics.RenderNode;

public final class RenderNodeLayout {

    public static void setNodePosition(RenderNode renderNode, int width, int height) {
        // Places the node at (0,0) to (width,height).
        renderNode.setPosition(0, 0, width, height);
    }
}
