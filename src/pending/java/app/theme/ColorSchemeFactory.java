package app.theme;

import colors.ColorConversions;

import graphics.ColorValue;

import lambdas.SerializerLambda;

import no.renrolor.tv.core.common.ImageDto;

import kotlinx.serialization.internal.ArrayListSerializer;

import serializers.LazySerializers;

/**
 * Selects the value to build by index. Any index of 2 or more returns a lazily created serializer.
 */
public final class ColorSchemeFactory implements functions.Function0 {
    public final int index;
    public ColorSchemeFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // The eight colors are passed by position, so the argument order must match the
                // order of the NrkColors constructor parameters.
                NrkColors colors = new NrkColors(
                        ColorConversions.fromLong(4278190080L),
                        ColorConversions.fromInt(1711276032),
                        ColorConversions.fromLong(4294965155L),
                        ColorConversions.fromLong(4279899392L),
                        ColorConversions.fromInt(1304346302),
                        ColorConversions.fromLong(4294925638L),
                        ColorConversions.fromInt(553648127),
                        ColorValue.withAlpha(0.5f, ColorValue.DEFAULT_COLOR)
                );
                return colors;
            }
            case 1: return new ArrayListSerializer(ImageDto.ImageDtoSerializer.INSTANCE);
            default: {
                // The serializer is created on first use, not at this call.
                return LazySerializers.of(
                    new SerializerLambda(1)
                );
            }
        }
    }
}
