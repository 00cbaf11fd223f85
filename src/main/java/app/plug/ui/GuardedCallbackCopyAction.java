/*
 * Holds a disabled flag, a click callback and a CategoryPlug; invoke forwards the plug to the
 * callback unless the flag is set, behaving the same way as GuardedCallbackAction.
 */
package app.plug.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.section.SectionPlug;

public final class GuardedCallbackCopyAction implements Function0 {
    /**
     * All three fields are final, so a different state needs a new instance.
     */
    public final boolean $disabled;
    public final Function1 $onClick;
    public final SectionPlug.CategoryPlug $plug;

    public GuardedCallbackCopyAction(boolean disabled, Function1 onClick, SectionPlug.CategoryPlug plug) {
        this.$disabled = disabled;
        this.$onClick = onClick;
        this.$plug = plug;
    }

    @Override
    public final Object invoke() {
        // When disabled, the callback is skipped and Unit.INSTANCE is still returned.
        if (!this.$disabled) {
            this.$onClick.invoke(this.$plug);
        }
        return Unit.INSTANCE;
    }
}
