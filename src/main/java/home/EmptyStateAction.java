/*
 * Navigates to search when invoked by passing a new SearchNavigationModel, built with a null
 * argument, to the callback; each call creates a fresh model rather than reusing one.
 */
package home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel;

public final class EmptyStateAction
implements Function0 {
    public final Function1 callback;

    public EmptyStateAction(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        SearchNavigationModel searchNavigationModel = new SearchNavigationModel(null);
        this.callback.invoke(searchNavigationModel);
        return Unit.INSTANCE;
    }
}
