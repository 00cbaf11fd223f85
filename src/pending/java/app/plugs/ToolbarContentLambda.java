/*
 * Replays a SuperLogoAnimation call for the captured action with the Composer it is given, then
 * returns Unit.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {
    public final Function0 action;
    public final int changed;

    /**
     * The int comes first here but is stored as changed. invoke sets its bit 0 before passing it
     * through Hb.m_2.q.
     */
    public ToolbarContentLambda(int i, Function0 function0) {
        this.action = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = Hb.m_2.q(this.changed | 1);
        LogoAnimationKt.SuperLogoAnimation(this.action, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
