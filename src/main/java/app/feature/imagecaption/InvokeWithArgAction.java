/*
 * Binds one EpisodeItem to a one-argument callback so it can be passed where a no-argument action
 * is expected. Each invoke calls the callback with that same item and returns Unit.
 */
package app.feature.imagecaption;

import search.model.EpisodeItem;

public final class InvokeWithArgAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final EpisodeItem argument;

    public InvokeWithArgAction(kotlin.jvm.functions.Function1 callback, EpisodeItem argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.argument);
        return kotlin.Unit.INSTANCE;
    }
}
