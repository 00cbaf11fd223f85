package avatarpicker;

import androidx.compose.runtime.MutableFloatState;

import androidx.compose.runtime.Composer;

import mycontent2.MyContentKt;

/**
 * Kind 0 writes a float into a state, and kind 1 renders the empty state with the stored action.
 */
public final class StateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public StateLambda(MutableFloatState floatState) {
        this.kind = 0;
        this.target = floatState;
    }

    /**
     * The int parameter is ignored; this constructor always creates kind 1.
     */
    public StateLambda(int i, kotlin.jvm.functions.Function0 onAction) {
        this.kind = 1;
        this.target = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).floatValue();
                ((MutableFloatState) this.target).setFloatValue(floatValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // This call passes 49 to updateChangedFlags, where the other content binders pass 1.
                MyContentKt.EmptyState((kotlin.jvm.functions.Function0) this.target, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
        }
    }
}
