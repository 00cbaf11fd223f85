package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.compose.LinkString;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the error message with the default Modifier.
 */
public final class SurfaceLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean flag;
    public final LinkString link;
    public final String text;
    public final Function0 action;

    /**
     * The int argument is dropped, so restarts always use flags built from 1 alone.
     */
    public SurfaceLambda(String str, LinkString linkString, Function0 function0, boolean z, Modifier.Companion modifier, int i) {
        this.text = str;
        this.link = linkString;
        this.action = function0;
        this.flag = z;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        boolean z = this.flag;
        ErrorScreenKt.ErrorMessage(this.text, this.link, this.action, z, this.modifier, (Composer) obj, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
