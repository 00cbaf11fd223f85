package app.eldavik;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Restart lambda for EldaVikSection.showLayout. The constructor's changed value is not stored.
 */
public final class ComposeWrapperB
implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda firstContent;
    public final androidx.compose.runtime.internal.ComposableLambda secondContent;
    public final androidx.compose.runtime.internal.ComposableLambda thirdContent;
    public final androidx.compose.runtime.internal.ComposableLambda text;
    public final Modifier modifier;

    public ComposeWrapperB(androidx.compose.runtime.internal.ComposableLambda firstContent, androidx.compose.runtime.internal.ComposableLambda secondContent, androidx.compose.runtime.internal.ComposableLambda thirdContent, androidx.compose.runtime.internal.ComposableLambda text, Modifier modifier, int changed) {
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // A fixed flag value is used instead of the caller's flags, so every restart passes the
        // same 3511.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3511);
        Modifier modifier = this.modifier;
        EldaVikSectionKt.showLayout(this.firstContent, this.secondContent, this.thirdContent, this.text, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
