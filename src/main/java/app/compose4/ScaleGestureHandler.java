/*
 * Turns a pinch zoom factor into a step on the shared PinchToZoomState, updating its scale and its
 * zoomed-in or zoomed-out state together; a factor of exactly 1 changes nothing.
 */
package app.compose4;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.geometry.Offset;

import kotlin.ranges.RangesKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class ScaleGestureHandler implements Function3 {
    public final PinchToZoomState zoomState;

    public ScaleGestureHandler(PinchToZoomState pinchToZoomState) {
        this.zoomState = pinchToZoomState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float zoomFactor = ((Float) obj).floatValue();
        Offset point = (Offset) obj2;
        ((Float) obj3).getClass();
        if (zoomFactor != 1.0f) {
            // Scale moves 2.5 times the factor's distance from 1: factor 1.1 gives +0.25, so scale
            // 1.0 becomes 1.25 before clamping.
            float scaleDelta = (zoomFactor - 1) * 2.5f;
            PinchToZoomState pinchToZoomState = this.zoomState;
            MutableState state = pinchToZoomState.state;
            // previousState is overwritten only while the current state is not settled.
            if (!((ZoomState) state.getValue()).isSettled()) {
                pinchToZoomState.previousState = (ZoomState) state.getValue();
            }
            MutableState scaleState = pinchToZoomState.scale;
            // The new scale is clamped to zoomRange via coerceIn.
            scaleState.setValue(RangesKt.coerceIn(scaleDelta + ((Number) scaleState.getValue()).floatValue(), pinchToZoomState.zoomRange));
            // A scale of 1.05 or above counts as zoomed in, so 1.25 yields ZoomedIn and 1.04
            // yields ZoomedOut.
            state.setValue(((Number) scaleState.getValue()).floatValue() >= 1.05f ? ZoomState.ZoomedIn.INSTANCE : ZoomState.ZoomedOut.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
