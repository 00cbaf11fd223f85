/*
 * Re-invokes ErrorScreenKt.ErrorMessage with the text, link, action, flag and modifier captured at
 * construction whenever it is called with a Composer and an Integer. Unlike ContentHostLambda it
 * keeps no changed mask: the mask is always updateChangedFlags(1) and the last argument is always
 * 0. The Integer passed in is only cast to check its type.
 */
package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.compose.LinkString;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean flag;
    public final LinkString link;
    public final String text;
    public final Function0 action;

    public SurfaceLambda(String text, LinkString linkString, Function0 action, boolean flag, Modifier.Companion modifier, int i) {
        this.text = text;
        this.link = linkString;
        this.action = action;
        this.flag = flag;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        boolean flag = this.flag;
        ErrorScreenKt.ErrorMessage(this.text, this.link, this.action, flag, this.modifier, (Composer) obj, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
