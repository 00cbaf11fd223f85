/*
 * Supplies one of two new objects chosen by kind: kind 0 gives a fresh Compose mutable state
 * holding false, compared by structural equality, and any other kind gives a list serializer for
 * LogoImage elements.
 */
package mycontent2;

import series.model.LogoImage;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

public final class BooleanSupplier implements Function0<Object> {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
            }
            // Every kind other than 0 lands here, so 1 and 7 alike yield the serializer.
            default: {
                return new kotlinx.serialization.internal.ArrayListSerializer<>(LogoImage.Companion.serializer());
            }
        }
    }

    public BooleanSupplier(int opcode) {
        this.kind = opcode;
    }

}
