/*
 * Holds the arguments of one AvatarItem call so Compose can repeat it on recomposition. invoke
 * casts its first argument to Composer and only cast-checks the second as Integer. It then
 * forwards the modifier, the avatar, the selection callback, both dimensions and both remaining
 * callbacks in their captured order.
 */
package avatarpicker;

import androidx.compose.ui.Modifier;

import base.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import runtime.Composer;

import shared.ComposeFlags;

public final class AvatarSizedComposable implements Function2 {
    public final Modifier modifier;
    public final AvatarUiModel avatarUiModel;
    public final Function1 onSelect;
    public final float firstDimension;
    public final float secondDimension;
    public final Function0 onAction;
    public final Function1 onResult;

    /**
     * The last int is not kept, so invoke always passes flags built from the constant 1.
     */
    public AvatarSizedComposable(Modifier modifier, AvatarUiModel avatarUiModel, Function1 function1, float f, float f2, Function0 function0, Function1 function12, int i) {
        this.modifier = modifier;
        this.avatarUiModel = avatarUiModel;
        this.onSelect = function1;
        this.firstDimension = f;
        this.secondDimension = f2;
        this.onAction = function0;
        this.onResult = function12;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
        Function0 function0 = this.onAction;
        Function1 function1 = this.onResult;
        // firstDimension and secondDimension reach AvatarItem in the order they were given to the
        // constructor.
        AvatarPickerKt.AvatarItem(this.modifier, this.avatarUiModel, this.onSelect, this.firstDimension, this.secondDimension, function0, function1, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
