/*
 * Sets a render node's rotation about the Z axis, in degrees.
 */
package app.layout;

import android.graphics.RenderNode;

public final class RenderNodeRotation {

    public static void setRotation(RenderNode renderNode, float degrees) {
        renderNode.setRotationZ(degrees);
    }
}
