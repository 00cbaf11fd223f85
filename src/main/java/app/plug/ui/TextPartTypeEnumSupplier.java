/*
 * Returns Unit.INSTANCE for variant 0, or a newly built kotlinx enum serializer for the Emphasis
 * constants for any other variant, so the result type depends on the variant.
 */
package app.plug.ui;

import kotlin.Unit;
import content.ContentData;
import kotlin.jvm.functions.Function0;
import java.lang.annotation.Annotation;

/**
 * Variant 0 returns Unit.INSTANCE; any other variant builds the enum serializer.
 */
public final class TextPartTypeEnumSupplier implements Function0 {
    // Picks the value that invoke returns.
    public final int variant;

    public TextPartTypeEnumSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        if (this.variant != 0) {
            // The serializer is built anew on each call; the three names and three null annotation
            // entries are matched to the Emphasis values by position.
            return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("no.renrolor.tv.library.series.data.network.model.PrimaryActionDto.TextPart.TextPartType", ContentData.Item.Emphasis.values(), new String[]{"regular", "highlighted", "faded"}, new Annotation[][]{null, null, null});
        }
        return Unit.INSTANCE;
    }
}
