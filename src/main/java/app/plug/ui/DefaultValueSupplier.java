package app.plug.ui;

import T9.B_2;
import androidx.compose.ui.Modifier;
import ec.e_2;
import ia.a_2;
import plug.LivePlugDto;
import series.LogoImage;
import app.shimmer.ShimmerModifierKt;
import u0.h0_2;

/**
 * Supplies a default value chosen by variant; variants 2 and 3 both return B_2.a.
 */
public final class DefaultValueSupplier implements a_2 {
    // Picks the value that invoke returns.
    public final int variant;

    public DefaultValueSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ShimmerModifierKt.shimmerPulse(Modifier.Companion, h0_2.a);
            case 1:
                // Each call creates a new e_2 around the LivePlugDto serializer.
                return new e_2<>(LivePlugDto.Serializer.INSTANCE);
            case 2:
            case 3:
                return B_2.a;
            default:
                // Any variant above 3 falls through to the LogoImage serializer.
                return new e_2<>(LogoImage.Serializer.INSTANCE);
        }
    }
}
