package app.layout;

import android.graphics.RenderNode;

public final class RenderNodeLayout {

    public static void setNodePosition(RenderNode renderNode, int i, int i2) {
        // Places the node at (0,0) to (i,i2), so i is the width and i2 the height.
        renderNode.setPosition(0, 0, i, i2);
    }
}
