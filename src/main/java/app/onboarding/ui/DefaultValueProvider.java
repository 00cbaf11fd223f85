/*
 * Returns a default value chosen by the index: 0, 2 and 3 give Unit, 1 a fresh mutable state
 * holding false, and any other index, negatives included, a new list serializer for ImageDto.
 */
package app.onboarding.ui;

import kotlin.Unit;

import no.renrolor.tv.core.common.ImageDto;

import androidx.compose.runtime.SnapshotStateKt;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class DefaultValueProvider implements kotlin.jvm.functions.Function0 {
    public final int index;

    public DefaultValueProvider(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0: return Unit.INSTANCE;
            case 1: {
                Boolean b = false;
                // Structural equality means writing an equal Boolean back does not count as a
                // change.
                return SnapshotStateKt.mutableStateOf(b, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 2: return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            default:
                return new ArrayListSerializer(ImageDto.Companion.serializer());
        }
    }
}
