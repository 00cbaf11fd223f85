/*
 * Builds one of five values by kind. Kind 0 gives Hb.I_2.l(null), kind 1 a Modifier from a
 * two-color array, kind 2 Unit, and the last two an ec.e_2 wrapping the ImageDto or
 * TitledHalLinkDto serializer.
 */
package mycontent2;

import kotlin.Unit;

import no.renrolor.tv.core.common.ImageDto;
import no.renrolor.tv.core.common.TitledHalLinkDto;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class ImageSupplier implements Function0<Object> {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Hb.I_2.l(null);
            }
            case 1: {
                Modifier.Companion companion = Modifier.Companion;
                long startColor = u0.I_2.b(0.5F, u0.I_2.b);
                u0.I_2 start = new u0.I_2(startColor);
                long endColor = u0.I_2.f;
                return androidx.compose.foundation.a_2.a(companion,
                        u0.C_2.a_2.f(U9.n_2.p(new u0.I_2[]{start, new u0.I_2(endColor)}), 0.0F, 0.0F, 14));
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return new ec.e_2<>(ImageDto.ImageDtoSerializer.INSTANCE);
            }
            // Any kind above 3, and any negative kind, yields the TitledHalLinkDto wrapper.
            default: {
                return new ec.e_2<>(TitledHalLinkDto.TitledHalLinkDtoSerializer.INSTANCE);
            }
        }
    }

    /**
     * Kinds 1, 3 and the default build a new object on each invoke, while kind 2 always returns
     * the shared Unit instance.
     */
    public ImageSupplier(int opcode) {
        this.kind = opcode;
    }

}
