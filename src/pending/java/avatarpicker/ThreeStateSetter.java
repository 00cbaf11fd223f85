package avatarpicker;

import androidx.compose.runtime.MutableFloatState;

import androidx.compose.runtime.Composer;

import cg.DetailsState;

import quamenix.EpisodeBottomSheetKtKt;

/**
 * Kind 0 sets three float states and kind 1 renders the episode bottom sheet; the fields are typed
 * Object and cast according to kind.
 */
public final class ThreeStateSetter implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ThreeStateSetter(MutableFloatState floatState, MutableFloatState floatState2, MutableFloatState floatState3) {
        this.kind = 0;
        this.first = floatState;
        this.second = floatState2;
        this.third = floatState3;
    }

    /**
     * The int parameter is not stored.
     */
    public ThreeStateSetter(DetailsState.SuccessState successState, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = 1;
        this.first = successState;
        this.second = onDismiss;
        this.third = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first state receives the incoming value, while the other two are always
                // reset to the fixed values 0.5 and 1.15 at the same time.
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).floatValue();
                ((MutableFloatState) this.first).setFloatValue(floatValue);
                ((MutableFloatState) this.second).setFloatValue(0.5f);
                ((MutableFloatState) this.third).setFloatValue(1.15f);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                EpisodeBottomSheetKtKt.episodeBottomSheet((DetailsState.SuccessState) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
