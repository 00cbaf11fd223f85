package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.compose.LinkString;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the error message that also takes a caller-supplied Modifier.
 */
public final class ContentHostLambda implements Function2 {
    public final Modifier modifier;
    public final boolean flag;
    public final int changed;
    public final LinkString link;
    public final String text;
    public final Function0 action;

    public ContentHostLambda(String str, LinkString linkString, Function0 function0, boolean z, Modifier modifier, int i) {
        this.text = str;
        this.link = linkString;
        this.action = function0;
        this.flag = z;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Bit 1 forces the restart while keeping the caller's other flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.flag;
        ErrorScreenKt.ErrorMessageRow(this.text, this.link, this.action, z, this.modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
