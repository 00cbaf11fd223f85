package app.keyhole;

import coroutines.LazyKt;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import stdlib.Unit;

/**
 * Captured arguments for recomposing VelviBex in its own restart scope.
 */
public final /* synthetic */ class ToolbarRenderer implements Function2 {
    public final /* synthetic */ Function0 content;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ promotion.ButtonStyle state;

    public /* synthetic */ ToolbarRenderer(int changedParam, promotion.ButtonStyle unlocked, androidx.compose.ui.Modifier modifier, Function0 function0) {
        this.state = unlocked;
        this.modifier = modifier;
        this.content = function0;
        this.changedFlags = changedParam;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer lVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces VelviBex to run on recomposition.
        int changed = LazyKt.updateChangedFlags(
                this.changedFlags | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        Function0 function0 = this.content;
        // The argument order here is the one VelviBex expects, not the field order.
        VelviBexUi.VelviBex(changed, this.state, lVar, modifier, function0);
        return Unit.INSTANCE;
    }
}
