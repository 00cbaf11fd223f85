package app.plug.ui;

import kotlin.Unit;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.ObjectSerializer;
import app.series.tv.MultiActionHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.plug.PortraitPlug;

/**
 * Variant 0 runs a callback; any other variant builds a descriptor from a string name.
 */
public final class CallbackOrStringAction implements Function0 {
    // Picks what invoke does.
    public final int variant;
    public final Object $first;
    public final Object $second;

    public CallbackOrStringAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke() {
        Object multiActionSerialDescriptor;
        switch (this.variant) {
            case 0:
                ((Function1) this.$first).invoke((PortraitPlug) this.$second);
                return Unit.INSTANCE;
            default:
                // In the other variant, $first must be a String and $second an ObjectSerializer.
                MultiActionHandler multiActionHandler = new MultiActionHandler(2, (ObjectSerializer) this.$second);
                // A new descriptor is built on every call; it is given an empty SerialDescriptor array.
                multiActionSerialDescriptor = SerialDescriptorsKt.buildSerialDescriptor((String) this.$first, StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], multiActionHandler);
                return multiActionSerialDescriptor;
        }
    }
}
