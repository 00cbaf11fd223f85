/*
 * Restart lambda for PlayerLoadingIndicator that replays the captured buffering flag, icon size,
 * padding, spacing and modifier when it is called with a Composer, returning Unit each time.
 */
package player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerSeekBarContent implements Function2 {
    public final boolean isBuffering;
    public final float iconSize;
    public final float padding;
    public final float spacing;
    public final androidx.compose.ui.Modifier modifier;

    public PlayerSeekBarContent(boolean isBuffering, float iconSize, float padding, float spacing, androidx.compose.ui.Modifier modifier, int changed) {
        this.isBuffering = isBuffering;
        this.iconSize = iconSize;
        this.padding = padding;
        this.spacing = spacing;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The changed mask is a fixed constant, so every replay passes the same flags whatever
        // arguments the first call had.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(3505);
        androidx.compose.ui.Modifier modifier = this.modifier;
        PlayerLoadingKt.PlayerLoadingIndicator(this.isBuffering, this.iconSize, this.padding, this.spacing, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
