/*
 * Factory methods for a render node with a fixed debug name and for a predefined heavy-click
 * vibration effect.
 */
package app.layout;

import android.graphics.RenderNode;
import android.os.VibrationEffect;

public final class RenderNodeFactory {
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static VibrationEffect createClickVibration() {
        return VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
    }
}
