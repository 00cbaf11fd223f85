/*
 * Stores an action, a duration and a content lambda. When invoked with a Composer, it calls
 * FadeInOut with them and a recomputed changed mask, then returns Unit.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for FadeInOut; the captured long is its durationMillis.
 */
public final class OverlayContentLambda implements Function2 {
    public final Function0 action;
    public final long durationMillis;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;

    public OverlayContentLambda(Function0 action, long durationMillis, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.action = action;
        this.durationMillis = durationMillis;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored mask is forced on before conversion, so a stored 0 becomes 1 and a
        // stored 1 stays 1.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        // content is cast to Function3 rather than Function2, so FadeInOut receives it as a
        // three-argument function.
        feature.login.profile.LogoTransitionKtKt.FadeInOut(this.action, this.durationMillis, (kotlin.jvm.functions.Function3) content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
