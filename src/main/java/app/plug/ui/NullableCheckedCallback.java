/*
 * Guards a category callback. invoke passes the stored MainCategoryPlug to the Function1 only when
 * the plug is non-null and skip is false. Otherwise it does nothing, and it returns Unit either
 * way.
 */
package app.plug.ui;

import app.section.SectionPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullableCheckedCallback implements Function0 {
    public final SectionPlug.MainCategoryPlug value;
    public final boolean skip;
    public final Function1 callback;

    public NullableCheckedCallback(SectionPlug.MainCategoryPlug value, boolean skip, Function1 callback) {
        this.value = value;
        this.skip = skip;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        SectionPlug.MainCategoryPlug value = this.value;
        if (value != null && !this.skip) {
            this.callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
