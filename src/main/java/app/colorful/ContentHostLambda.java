/*
 * Captures the arguments of ErrorScreenKt.ErrorMessageRow at construction and replays them when
 * invoked with a Composer and an Integer, so that composable can be re-run through a plain
 * two-argument function. The incoming Integer is only type-checked. The changed mask passed on
 * comes from the stored field with its lowest bit set.
 */
package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.compose.LinkString;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentHostLambda implements Function2 {
    public final Modifier modifier;
    public final boolean flag;
    public final int changed;
    public final LinkString link;
    public final String text;
    public final Function0 action;

    public ContentHostLambda(String text, LinkString linkString, Function0 action, boolean flag, Modifier modifier, int changed) {
        this.text = text;
        this.link = linkString;
        this.action = action;
        this.flag = flag;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        // With a stored changed of 4, 4 | 1 gives 5 before updateChangedFlags is applied.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean flag = this.flag;
        ErrorScreenKt.ErrorMessageRow(this.text, this.link, this.action, flag, this.modifier, (Composer) composerObj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
