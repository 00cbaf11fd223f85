/*
 * Keeps a value and a Function2 content. On invoke it calls
 * LaunchedEffectWithoutKeyHelper.launchEffectWithoutKey with them, the composer and a mask
 * computed from the constant 1.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import Hb.m_2;

public final class ProviderLambda implements Function2 {
    public final Object value;
    public final Function2 content;

    /**
     * The flags argument is not stored, so it has no effect on invoke.
     */
    public ProviderLambda(Object value, Function2 content, int flags) {
        this.value = value;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = m_2.q(1);
        LaunchedEffectWithoutKeyHelper.launchEffectWithoutKey(value, content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
