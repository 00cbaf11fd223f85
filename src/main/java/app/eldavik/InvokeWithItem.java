/*
 * Adapts a one-argument callback into a zero-argument action by capturing a MultiHeroSection plug
 * value; every invoke passes that same value to the callback and returns Unit, with no check on
 * either field.
 */
package app.eldavik;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.section.MultiHeroSection;

public final class InvokeWithItem
implements Function0 {
    public final Function1 callback;
    public final MultiHeroSection.Plug.Value value;

    public InvokeWithItem(Function1 callback, MultiHeroSection.Plug.Value value) {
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
