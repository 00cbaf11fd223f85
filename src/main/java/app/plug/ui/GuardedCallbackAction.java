package app.plug.ui;

import T9.B_2;
import ia.a_2;
import ia.l_2;
import app.section.SectionPlug;

/**
 * Click action that forwards the category plug to onClick unless it was built as disabled.
 */
public final class GuardedCallbackAction implements a_2 {
    public final boolean $disabled;
    public final l_2 $onClick;
    public final SectionPlug.CategoryPlug $plug;

    public GuardedCallbackAction(boolean disabled, l_2 onClick, SectionPlug.CategoryPlug plug) {
        this.$disabled = disabled;
        this.$onClick = onClick;
        this.$plug = plug;
    }

    @Override
    public final Object invoke() {
        // A disabled action does nothing and still returns B_2.a.
        if (!this.$disabled) {
            this.$onClick.invoke(this.$plug);
        }
        return B_2.a;
    }
}
