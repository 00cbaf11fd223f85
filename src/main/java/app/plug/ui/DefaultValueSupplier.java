package app.plug.ui;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlin.jvm.functions.Function0;
import plug.LivePlugDto;
import series.model.LogoImage;
import app.shimmer.ShimmerModifierKtKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

/**
 * Supplies a default value chosen by variant; variants 2 and 3 both return Unit.INSTANCE.
 */
public final class DefaultValueSupplier implements Function0 {
    // Picks the value that invoke returns.
    public final int variant;

    public DefaultValueSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ShimmerModifierKtKt.shimmerPulse(Modifier.Companion, RectangleShapeKt.getRectangleShape());
            case 1:
                // Each call creates a new ArrayListSerializer around the LivePlugDto serializer.
                return new ArrayListSerializer<>(LivePlugDto.Companion.serializer());
            case 2:
            case 3:
                return Unit.INSTANCE;
            default:
                // Any variant above 3 falls through to the LogoImage serializer.
                return new ArrayListSerializer<>(LogoImage.Companion.serializer());
        }
    }
}
