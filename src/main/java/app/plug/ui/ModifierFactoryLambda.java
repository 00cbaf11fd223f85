/*
 * Builds a Modifier on each invoke by calling focusContentIndex on Modifier.Companion with a new
 * pair of the stored value and 1; a stored 4 gives the pair (4, 1).
 */
package app.plug.ui;

import kotlin.Pair;
import no.renrolor.tv.core.ui.compose.focus.modifiers.FocusContentRestorerKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class ModifierFactoryLambda implements Function0 {
    public final int $value;

    public ModifierFactoryLambda(int value) {
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        Modifier.Companion companion = Modifier.Companion;
        return FocusContentRestorerKt.focusContentIndex(companion, new Pair(this.$value, 1));
    }
}
