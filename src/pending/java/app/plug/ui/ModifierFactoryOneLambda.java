package app.plug.ui;

import I2.g_2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/**
 * Passes 0 as the second argument, the same as ModifierFactoryZeroLambda.
 */
public final class ModifierFactoryOneLambda implements Function0 {
    public final int $value;

    public ModifierFactoryOneLambda(int value) {
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        Modifier.Companion companion = Modifier.Companion;
        return g_2.h(this.$value, 0, companion);
    }
}
