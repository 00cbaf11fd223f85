package app.feature.imagecaption;

import search.model.EpisodeItem;

/**
 * Defers calling the callback with the captured episode until the action is invoked.
 */
public final class InvokeWithArgAction implements functions.Function0 {
    public final functions.Function1 callback;
    public final EpisodeItem argument;

    public InvokeWithArgAction(functions.Function1 callback, EpisodeItem argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.argument);
        return unit.Unit.INSTANCE;
    }
}
