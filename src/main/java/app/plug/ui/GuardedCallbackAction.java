/*
 * Wraps a one-argument click callback as a no-argument action that forwards the stored
 * CategoryPlug only when the action was built enabled.
 */
package app.plug.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.section.SectionPlug;

public final class GuardedCallbackAction implements Function0 {
    /**
     * Set once at construction, so an instance never switches between enabled and disabled.
     */
    public final boolean $disabled;
    public final Function1 $onClick;
    public final SectionPlug.CategoryPlug $plug;

    public GuardedCallbackAction(boolean disabled, Function1 onClick, SectionPlug.CategoryPlug plug) {
        this.$disabled = disabled;
        this.$onClick = onClick;
        this.$plug = plug;
    }

    @Override
    public final Object invoke() {
        // A disabled action does nothing and still returns Unit.INSTANCE.
        if (!this.$disabled) {
            this.$onClick.invoke(this.$plug);
        }
        return Unit.INSTANCE;
    }
}
