/*
 * invoke needs a Composer as its first argument and an Integer as its second. The Integer is only
 * cast-checked, and the call receives flags built from the constant 1 rather than any captured
 * bitmask.
 */
package avatarpicker;

import kotlin.Unit;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose lambda that re-invokes AvatarPicker with the captured avatars, callbacks and flag.
 */
public final class ComposableWithCallback implements Function2 {
    public final ImmutableList avatars;
    public final Function1 onExitAnimationFinished;
    public final Function0 onAction;
    public final Function1 onResult;
    public final boolean flag;

    /**
     * The trailing int is not stored, so it has no effect on what invoke passes.
     */
    public ComposableWithCallback(ImmutableList avatars, Function1 onExitAnimationFinished, Function0 onAction, Function1 onResult, boolean flag, int i) {
        this.avatars = avatars;
        this.onExitAnimationFinished = onExitAnimationFinished;
        this.onAction = onAction;
        this.onResult = onResult;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The sibling lambdas OR a captured value with 1, but this one starts from 1 alone, so
        // every invocation sends the same flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function1 onResult = this.onResult;
        boolean flag = this.flag;
        AvatarPickerKtKt.AvatarPicker(this.avatars, this.onExitAnimationFinished, this.onAction, onResult, flag, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
