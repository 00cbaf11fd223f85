package app.compose.wrappers2;

import app.section.MultiHeroSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 that captures a Function1 callback handler and a specific item.
 * Invokes the callback with the captured item when called.
 */
public final class ItemActionCallback implements Function0 {

    public final Function1 onAction;
    public final MultiHeroSection.Plug.Value item;

    public ItemActionCallback(Function1 onAction, MultiHeroSection.Plug.Value item) {
        this.onAction = onAction;
        this.item = item;
    }

    @Override
    public Object invoke() {
        // The same captured item is passed on every call; the callback's result is discarded.
        onAction.invoke(item);
        return Unit.INSTANCE;
    }

}
