/*
 * Produces serializers and modifiers by index: 0 an object serializer for a device-code UI state,
 * 1 a modifier built with a 50-by-50 layer spec, 2 and 5 serializers, 3 a shimmer modifier, 4 and
 * 6 Unit, and any other index a list serializer of web image DTOs.
 */
package app.navigation.legacy;

import androidx.compose.ui.Modifier;

import base.Unit;

import graphics.ColorConstant;

import java.lang.annotation.Annotation;

import layer.LayerSpec;

import recommendations.RecommendationDto;

import serialization.ListSerializer;
import serialization.ObjectSerializer;

import serializers.FallbackSerializer;

import app.shimmer.ShimmerModifierKt;

import web.WebDtos;

public final class ThemeShaderFactory implements functions.Function0 {
    public final int index;
    public ThemeShaderFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0: return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.EEA", DeviceCodeUiState.EEA.INSTANCE, new Annotation[0]);
            case 1: {
                Modifier.Companion modifier2 = Modifier.Companion.w;
                float diameter = (float) 50;
                float result1 = 0;
                if (Float.compare(diameter, result1) > 0) {
                    Float.compare(diameter, result1);
                }
                // The same 50 value fills both of the first two arguments, followed by 0 and true.
                LayerSpec spec = new LayerSpec(diameter, diameter, 0, true);
                return androidx.compose.ui.graphics.a_2.a(modifier2, spec);
            }
            case 2: return RecommendationDto.Variant.Companion.serializer();
            case 3: {
                return ShimmerModifierKt.shimmerPulse(Modifier.Companion.w, ColorConstant.VALUE);
            }
            // Indices 4 and 6 share the Unit result, so callers cannot tell them apart by return
            // value.
            case 4: return Unit.INSTANCE;
            case 5: return FallbackSerializer.INSTANCE;
            case 6: return Unit.INSTANCE;
            default: return new ListSerializer(WebDtos.WebImageDto.WebImageDtoSerializer.INSTANCE);
        }
    }
}
