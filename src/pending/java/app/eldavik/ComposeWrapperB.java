/*
 * When invoked with a Composer, calls EldaVikSection.showLayout with the four captured content
 * values and the modifier, passing flags that Hb.m_2.q returns for a fixed constant. The second
 * invoke argument is ignored and Unit is returned.
 */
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
    public final i0.b_2 firstContent;
    public final i0.b_2 secondContent;
    public final i0.b_2 thirdContent;
    public final i0.b_2 text;
    public final Modifier modifier;

    public ComposeWrapperB(i0.b_2 firstContent, i0.b_2 secondContent, i0.b_2 thirdContent, i0.b_2 text, Modifier modifier, int changed) {
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // The constant 3511 is used on every call, so the flags never depend on how the lambda was
        // constructed.
        int changed = Hb.m_2.q(3511);
        Modifier modifier = this.modifier;
        EldaVikSection.showLayout(this.firstContent, this.secondContent, this.thirdContent, this.text, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
