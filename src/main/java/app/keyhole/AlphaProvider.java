/*
 * Computes an alpha that fades as the first visible list item scrolls. While visible is true it
 * returns 1 minus the scroll offset divided by distance; for example, an offset of 50 over a
 * distance of 200 gives 0.75. Otherwise it returns 0.
 */
package app.keyhole;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;

public final /* synthetic */ class AlphaProvider implements Function0 {
    public final /* synthetic */ float distance;
    public final /* synthetic */ State visible;
    public final /* synthetic */ androidx.compose.foundation.lazy.LazyListState listState;

    public /* synthetic */ AlphaProvider(androidx.compose.foundation.lazy.LazyListState listState, float distance, State visible) {
        this.listState = listState;
        this.distance = distance;
        this.visible = visible;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // The result is not clamped, so an offset larger than distance gives a negative value.
        return ((Boolean) this.visible.getValue()).booleanValue() ? Float.valueOf(1 - (this.listState.getFirstVisibleItemScrollOffset() / this.distance)) : Float.valueOf(0.0f);
    }
}
