package app.plug.ui;

import T9.B_2;
import ia.a_2;
import ia.l_2;
import app.section.SectionPlug;

/**
 * Same behaviour as GuardedCallbackAction: it forwards the plug to onClick only while $disabled is
 * false.
 */
public final class GuardedCallbackCopyAction implements a_2 {
    public final boolean $disabled;
    public final l_2 $onClick;
    public final SectionPlug.CategoryPlug $plug;

    public GuardedCallbackCopyAction(boolean disabled, l_2 onClick, SectionPlug.CategoryPlug plug) {
        this.$disabled = disabled;
        this.$onClick = onClick;
        this.$plug = plug;
    }

    @Override
    public final Object invoke() {
        // When disabled, the callback is skipped and B_2.a is still returned.
        if (!this.$disabled) {
            this.$onClick.invoke(this.$plug);
        }
        return B_2.a;
    }
}
