/*
 * Holds the size, modifier and changed mask needed to call LoadingDots again, and rebuilds the
 * flags from the stored mask on every invocation.
 */
package player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for LoadingDots that replays the captured size and modifier.
 */
public final class PlayerSizeContent implements Function2 {
    public final float size;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final int changeFlags;

    public PlayerSizeContent(float size, androidx.compose.ui.Modifier.Companion modifier, int changeFlags) {
        this.size = size;
        this.modifier = modifier;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The stored mask gets its lowest bit set before normalisation, so each replay passes the
        // caller's original flags plus that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        LoadingDotsKt.LoadingDots(this.size, this.modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
