/*
 * Zero-argument action that binds a hero-section plug to a one-argument callback, so each invoke
 * calls the callback with that same plug and returns Unit, with no check on either field.
 */
package app.eldavik;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.section.HeroSection;

public final class InvokeWithArgument
implements Function0 {
    public final Function1 callback;
    public final HeroSection.Plug plug;

    public InvokeWithArgument(Function1 callback, HeroSection.Plug plug) {
        this.callback = callback;
        this.plug = plug;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        HeroSection.Plug item = this.plug;
        callback.invoke(item);
        return Unit.INSTANCE;
    }
}
