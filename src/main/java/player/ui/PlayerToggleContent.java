/*
 * Keeps the buffering flag and modifier so that PlayerLoadingLabel can be called again through
 * this Function2 with a fresh Composer, returning Unit each time.
 */
package player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for PlayerLoadingLabel that replays the captured isBuffering flag and modifier.
 */
public final class PlayerToggleContent implements Function2 {
    public final boolean isBuffering;
    public final androidx.compose.ui.Modifier modifier;

    public PlayerToggleContent(boolean isBuffering, androidx.compose.ui.Modifier modifier, int changed) {
        this.isBuffering = isBuffering;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // A fixed mask of 1 is normalised instead of a stored one, so every replay passes
        // identical flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        PlayerLoadingKt.PlayerLoadingLabel(this.isBuffering, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
