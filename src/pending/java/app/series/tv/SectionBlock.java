/*
 * A (Composer, Int) function that carries two composable calls chosen by kind, with three untyped
 * slots whose types depend on the branch. Kind 0 renders a styled string with an age limit and a
 * Modifier. Any other kind renders SeriesScreenPortable from a navigation model, a Function2 and a
 * Function0.
 */
package app.series.tv;

import androidx.compose.runtime.Composer;
import app.compose3.SelrilixString;
import app.ui.compose.AgeLimitUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionBlock implements Function2 {
    public final Object payload;
    /**
     * Holds an AgeLimitUiModel for kind 0 and a Function2 for every other kind, whatever the field
     * name suggests.
     */
    public final Object callback;
    public final Object scope;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    /**
     * Here kind is the last constructor parameter, while in DispatchBlock it follows flags, so
     * positional arguments must match this signature.
     */
    public SectionBlock(Object payload, Object callback, Object scope, int flags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    // Both branches derive the mask from the constant 1, not from the constructor
                    // arguments, so the value passed to invoke matters only for its type check.
                    int changed = Hb.m_2.q(1);
                    AgeLimitUiModel ageLimit = (AgeLimitUiModel) this.callback;
                    androidx.compose.ui.Modifier.Companion modifier = (androidx.compose.ui.Modifier.Companion) this.scope;
                    ModifierConstants.styled((SelrilixString) this.payload, ageLimit, modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = Hb.m_2.q(1);
                    Function2 callback = (Function2) this.callback;
                    Function0 scope = (Function0) this.scope;
                    app.series.ui.SeriesScreenPortableKt.SeriesScreenPortable((no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel) this.payload, callback, scope, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
