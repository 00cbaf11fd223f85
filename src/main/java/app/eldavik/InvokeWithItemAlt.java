/*
 * Binds one MultiHeroSection plug value to a one-argument callback so that calling invoke forwards
 * the value and returns Unit; its behavior matches InvokeWithItem, and only the class differs.
 */
package app.eldavik;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.section.MultiHeroSection;

public final class InvokeWithItemAlt
implements Function0 {
    public final Function1 callback;
    public final MultiHeroSection.Plug.Value value;

    public InvokeWithItemAlt(Function1 callback, MultiHeroSection.Plug.Value value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        MultiHeroSection.Plug.Value value = this.value;
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
