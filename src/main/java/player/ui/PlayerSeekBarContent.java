package player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for PlayerLoadingIndicator; all four values and the modifier are captured so a
 * recomposition replays the same call.
 */
public final class PlayerSeekBarContent implements Function2 {
    public final boolean enabled;
    public final float startOffset;
    public final float endOffset;
    public final float progress;
    public final androidx.compose.ui.Modifier modifier;

    /**
     * The changed argument is never stored; invoke always passes a fixed flag word instead.
     */
    public PlayerSeekBarContent(boolean enabled, float startOffset, float endOffset, float progress, androidx.compose.ui.Modifier modifier, int changed) {
        this.enabled = enabled;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.progress = progress;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // 3505 is used as given, whatever the constructor received, so the captured changed value
        // has no effect.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(3505);
        androidx.compose.ui.Modifier modifier = this.modifier;
        PlayerLoadingKt.PlayerLoadingIndicator(this.enabled, this.startOffset, this.endOffset, this.progress, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
