/*
 * Stores an icon id, a click callback and a composable content lambda. Each invoke runs
 * ErrorIconButton with those values and the Composer it is given.
 */
package app.error.ui;

import T9.Unit;

import a0.Composer;

import i0.ComposableLambda;

import ia.Function0;
import ia.Function2;

public final class ComposableStyleContent implements Function2 {
    public final int icon;
    public final Function0 onClick;
    public final ComposableLambda content;

    public ComposableStyleContent(int icon, Function0 onClick, ComposableLambda content, int changed) {
        this.icon = icon;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The flags are derived from the constant 1 through Hb.m_2.q, so every replay passes the
        // same value.
        int updatedFlags = Hb.m_2.q(1);
        ErrorViewKt.ErrorIconButton(this.icon, this.onClick, this.content, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
