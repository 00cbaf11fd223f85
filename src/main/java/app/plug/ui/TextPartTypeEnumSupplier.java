package app.plug.ui;

import T9.B_2;
import actions.PrimaryAction;
import ia.a_2;
import java.lang.annotation.Annotation;

/**
 * Variant 0 returns B_2.a; any other variant builds the enum serializer.
 */
public final class TextPartTypeEnumSupplier implements a_2 {
    // Picks the value that invoke returns.
    public final int variant;

    public TextPartTypeEnumSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        if (this.variant != 0) {
            // The three names line up by position with the values() entries, so their count and
            // order must match the enum.
            return K8.a_2.c("no.renrolor.tv.library.series.data.network.model.PrimaryActionDto.TextPart.TextPartType", PrimaryAction.TextPart.TextPartType.values(), new String[]{"regular", "highlighted", "faded"}, new Annotation[][]{null, null, null});
        }
        B_2 result = B_2.a;
        return result;
    }
}
