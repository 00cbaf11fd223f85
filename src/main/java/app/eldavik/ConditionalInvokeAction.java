/*
 * Action that forwards its plug to the callback only when OverlayComposablesKt.isEmpty reports the
 * overlay model empty. Otherwise it does nothing, and in both cases it returns Unit.
 */
package app.eldavik;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.section.HeroSection;
import app.ui.compose.LiveOverlayUiModel;
import app.ui.compose.OverlayComposablesKt;

public final class ConditionalInvokeAction
implements Function0 {
    public final Function1 callback;
    public final HeroSection.Plug selector;
    public final LiveOverlayUiModel state;

    public ConditionalInvokeAction(LiveOverlayUiModel liveOverlayUiModel, Function1 callback, HeroSection.Plug plug) {
        this.state = liveOverlayUiModel;
        this.callback = callback;
        this.selector = plug;
    }

    @Override
    public final Object invoke() {
        Function1 callback;
        // value is reused as a scratch variable: it first holds the model, then the callback, then
        // the plug that is passed to invoke.
        Object value = this.state;
        boolean isEmpty = OverlayComposablesKt.isEmpty((LiveOverlayUiModel)value);
        if (isEmpty) {
            value = this.callback;
            HeroSection.Plug item = this.selector;
            callback = (Function1)value;
            value = item;
            callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
