/*
 * Builds a value chosen by the index: 0 the color set from eight fixed colors, 1 a new ImageDto
 * list serializer, and any other index a Lazy wrapping a fresh factory with index 1.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;


import no.renrolor.tv.core.common.ImageDto;

import kotlinx.serialization.internal.ArrayListSerializer;


public final class ColorSchemeFactory implements kotlin.jvm.functions.Function0 {
    public final int index;
    public ColorSchemeFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // Colors are passed positionally; seven come from packed values and the last from
                // float components with 0.5 alpha in sRGB.
                NrkColors colors = NrkColorsFactory.nrkColorsOf(
                        ColorKt.Color(4278190080L),
                        ColorKt.Color(1711276032),
                        ColorKt.Color(4294965155L),
                        ColorKt.Color(4279899392L),
                        ColorKt.Color(1304346302),
                        ColorKt.Color(4294925638L),
                        ColorKt.Color(553648127),
                        ColorKt.Color(0.0f, 0.0f, 0.0f, 0.5f, ColorSpaces.INSTANCE.getSrgb())
                );
                return colors;
            }
            case 1: return new ArrayListSerializer(ImageDto.Companion.serializer());
            default: {
                // The Lazy runs the index-1 branch only on first access to its value, so the
                // serializer is built at most once per returned Lazy, though each invoke returns a
                // new Lazy.
                return kotlin.LazyKt.lazy(
                    new ColorSchemeFactory(1)
                );
            }
        }
    }
}
