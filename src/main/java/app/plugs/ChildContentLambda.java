/*
 * Holds every argument of one LiveUpdateHost call and replays that call when invoked with a
 * Composer, then returns Unit. All fields are final and set once in the constructor, so each
 * invocation passes the same inputs and masks.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.livetv2.LiveProgramUpdater;
import app.syteto.PagePlugDistribution;

public final class ChildContentLambda implements Function2 {
    public final boolean enabled;
    public final PagePlugDistribution distribution;
    public final LiveProgramUpdater source;
    public final Function2 wrapperValue;
    public final androidx.compose.runtime.internal.ComposableLambda children;
    public final int changed;
    public final int defaults;

    public ChildContentLambda(boolean enabled, PagePlugDistribution pagePlugDistribution, LiveProgramUpdater source, Function2 wrapperValue, androidx.compose.runtime.internal.ComposableLambda children, int changed, int defaults) {
        this.enabled = enabled;
        this.distribution = pagePlugDistribution;
        this.source = source;
        this.wrapperValue = wrapperValue;
        this.children = children;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The int argument is unboxed only to check its type. Its value is dropped, and the stored
        // changed mask is used instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing with 1 sets bit 0 of the stored mask before updateChangedFlags sees it, so a
        // stored 4 enters as 5. The defaults mask is passed on exactly as stored.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function2 wrapperValue = this.wrapperValue;
        androidx.compose.runtime.internal.ComposableLambda children = this.children;
        int defaults = this.defaults;
        LiveUpdateHostKt.LiveUpdateHost(this.enabled, this.distribution, this.source, wrapperValue, (Function2) children, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
