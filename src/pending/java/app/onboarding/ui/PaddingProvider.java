/*
 * Returns a modifier whose first value is 50 when compact and 80 otherwise, passed as a float with
 * 0 and 2 as the remaining arguments.
 */
package app.onboarding.ui;

import androidx.compose.ui.Modifier;

public final class PaddingProvider implements functions.Function0 {
    public final boolean compact;

    public PaddingProvider(boolean compact) {
        this.compact = compact;
    }

    @Override
    public final Object invoke() {
        Modifier.Companion modifier = Modifier.Companion.w;
        int result = this.compact ? 50 : (int)80;
        return androidx.compose.foundation.layout.f_2.h(modifier, (float)result, 0.0F, 2);
    }
}
