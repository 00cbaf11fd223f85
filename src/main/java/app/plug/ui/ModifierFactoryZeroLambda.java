/*
 * Each invoke returns focusContentIndex applied to Modifier.Companion and the pair of the stored
 * value with 0, so a stored 2 gives (2, 0).
 */
package app.plug.ui;

import kotlin.Pair;
import no.renrolor.tv.core.ui.compose.focus.modifiers.FocusContentRestorerKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class ModifierFactoryZeroLambda implements Function0 {
    public final int $value;

    public ModifierFactoryZeroLambda(int value) {
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        return FocusContentRestorerKt.focusContentIndex(Modifier.Companion, new Pair(this.$value, 0));
    }
}
