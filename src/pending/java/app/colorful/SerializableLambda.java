/*
 * Two composable calls and one property setter share this class, picked by variant: 0 renders
 * SelrilixSections.SectionHeading from a String, and 1 renders
 * ChannelSelectorScreenTv.ChannelSelectorScreen for a MainScreenNavigate. Any other variant writes
 * a float into a TrailerTransitionStatePortable. The first constructor takes any Serializable and
 * reads the variant from its last int; the second fixes the variant at 2.
 */
package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.channelselector.ui.ChannelSelectorScreenTv;
import app.navigation.tv.MainScreenNavigate;
import app.trailer.TrailerTransitionStatePortable;
import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SerializableLambda implements Function2 {
    public final int variant;
    public final Object value;

    public SerializableLambda(Serializable serializable, int i, int i2) {
        this.variant = i2;
        this.value = serializable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Object target = this.value;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SelrilixSections.SectionHeading((String) target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ChannelSelectorScreenTv.ChannelSelectorScreen((MainScreenNavigate) target, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                // In this branch invoke acts as a (Float, Float) function: the first argument
                // becomes the new visibility, and the second is only cast, so null or a non-Float
                // there fails. For example, invoke(0.5f, 0f) sets visibility to 0.5.
                float floatValue = (Float) obj;
                ((Float) obj2).getClass();
                ((TrailerTransitionStatePortable) target).visibility.setValue(floatValue);
                break;
        }
        return unit;
    }

    public SerializableLambda(TrailerTransitionStatePortable trailerTransitionStatePortable) {
        this.variant = 2;
        this.value = trailerTransitionStatePortable;
    }
}
