/*
 * Stores a string, an enabled flag and the caller's flags. On invoke it calls
 * LiveOverlayKt.drawOverlayText with them, the composer and a mask from flags with bit 0 set.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import Hb.m_2;

public final class TextFlagLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final int flags;

    public TextFlagLambda(String text, boolean enabled, int flags) {
        this.text = text;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // intValue() throws on a null Integer, so a null second argument fails before drawing.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int changedFlags = m_2.q(flags | 1);
        LiveOverlayKt.drawOverlayText(text, enabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
