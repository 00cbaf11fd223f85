/*
 * Replays one of two composables, chosen by the constructor that built it. The first constructor
 * sets kind 0, and invoke renders LoginContent with a modifier. The second sets kind 1, and invoke
 * renders EeaNavigation.Content with a navigation callback. Both pass onBack and the saved flags
 * with bit 0 set.
 */
package mycontent2;

import kotlin.Unit;

import we.EeaNavigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ColorBlockLambda implements Function2 {
    public final int kind;
    public final Function0<Unit> $onBack;
    /** Holds the modifier for kind 0 and the navigation callback otherwise. */
    public final Object $argument;
    public final int $$changed;

    public ColorBlockLambda(int changed, Modifier modifier, Function0<Unit> onBack) {
        this.kind = 0;
        this.$onBack = onBack;
        this.$argument = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a0.h_2 composer = (a0.h_2) p1;
        ((Number) p2).intValue();
        switch (this.kind) {
            case 0: {
                int changed = Hb.m_2.q(this.$$changed | 1);
                // The argument order is flags, composer, modifier, then callback, so the composer
                // is not last here.
                LoginScreenKt.LoginContent(changed, composer, (Modifier) this.$argument, this.$onBack);
                return Unit.INSTANCE;
            }
            default: {
                int changed = Hb.m_2.q(this.$$changed | 1);
                EeaNavigation.Content(changed, composer, this.$onBack, (Function1) this.$argument);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind is fixed to 1, so $argument holds the Function1 that the default branch casts.
     */
    public ColorBlockLambda(Function1 onNavigate, Function0<Unit> onBack, int changed) {
        this.kind = 1;
        this.$argument = onNavigate;
        this.$onBack = onBack;
        this.$$changed = changed;
    }
}
