/*
 * A Function0 that builds a new serializer on each call: a duration serializer for kind 0, and
 * otherwise a list serializer whose elements use the image DTO serializer.
 */
package app.navigation2;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

import no.renrolor.tv.core.common.ImageDto;

import time.serializers.DurationSerializer;

public final class ImageSerializers implements Function0 {
    
    public final int kind;
    
    public ImageSerializers(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                return new DurationSerializer();
            // Any nonzero kind, negatives too, takes this branch.
            default:
                return new ArrayListSerializer<>(ImageDto.Companion.serializer());
        }
    }
}
