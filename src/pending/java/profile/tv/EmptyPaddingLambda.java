/*
 * Returns Unit for every variant except 1. Variant 1 returns the result of a call taking
 * Modifier.Companion.w, then four floats with the avatar offset second and the rest zero, then a
 * constant 13.
 */
package profile.tv;

import androidx.compose.ui.Modifier;
import app.favorites.ui.AvatarSections;
import ia.Function0;
import T9.Unit;

public final class EmptyPaddingLambda implements Function0 {
    public final int variant;

    public EmptyPaddingLambda(int i) {
        this.variant = i;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return androidx.compose.foundation.layout.f_2.j(Modifier.Companion.w, 0.0f, AvatarSections.avatarOffset, 0.0f, 0.0f, 13);
            default:
                return Unit.INSTANCE;
        }
    }
}
