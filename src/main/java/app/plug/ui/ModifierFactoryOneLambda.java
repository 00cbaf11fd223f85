/*
 * Builds a Modifier on each invoke by passing Modifier.Companion and the pair (value, 0) to
 * focusContentIndex; a stored 3 yields the pair (3, 0).
 */
package app.plug.ui;

import kotlin.Pair;
import no.renrolor.tv.core.ui.compose.focus.modifiers.FocusContentRestorerKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class ModifierFactoryOneLambda implements Function0 {
    public final int $value;

    public ModifierFactoryOneLambda(int value) {
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        return FocusContentRestorerKt.focusContentIndex(Modifier.Companion, new Pair(this.$value, 0));
    }
}
