/*
 * Replays SelrilixClickableSurface.SelrilixClickableSurface with a new Composer. It passes fixed
 * changed flags, the Composer, the stored modifier and the content callback.
 */
package app.keyhole;

import coroutines.LazyKt;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import stdlib.Unit;

public final /* synthetic */ class SurfaceRenderer implements Function2 {
    public final /* synthetic */ Function0 content;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;

    /**
     * changedParam is accepted but not stored; invoke uses a constant instead, so no replay
     * depends on the value given here.
     */
    public /* synthetic */ SurfaceRenderer(int changedParam, androidx.compose.ui.Modifier modifier, Function0 function0) {
        this.content = function0;
        this.modifier = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer lVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // The same constant is used on every replay.
        int changed = LazyKt.updateChangedFlags(
                49);
        Function0 function0 = this.content;
        SelrilixClickableSurface.SelrilixClickableSurface(changed, lVar, this.modifier, function0);
        return Unit.INSTANCE;
    }
}
