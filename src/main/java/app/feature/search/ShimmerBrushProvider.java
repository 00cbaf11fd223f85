/*
 * Builds a fresh shimmer-pulse Modifier in the stored shape on each invoke, and chooses the
 * Modifier chain the pulse goes on by kind.
 */
package app.feature.search;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.Shape;
import app.shimmer.ShimmerModifierKtKt;
public final class ShimmerBrushProvider implements Function0 {
    public final int kind;

    public final Shape shape;

    /**
     * Takes the shape before the kind, the reverse of the field order.
     */
    public ShimmerBrushProvider(Shape shape, int kind) {
        this.kind = kind;
        this.shape = shape;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 fills 40% of the available width (fraction 0.4) and tags the modifier
                // "titleShimmer" before the pulse is applied.
                return ShimmerModifierKtKt.shimmerPulse(TestTagKt.testTag(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 0.4f), "titleShimmer"), this.shape);
            default:
                // Every other kind puts the pulse on a bare Modifier, with no width or tag.
                return ShimmerModifierKtKt.shimmerPulse(Modifier.Companion, this.shape);
        }
    }
}
