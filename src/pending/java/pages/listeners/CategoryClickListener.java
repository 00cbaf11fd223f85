/*
 * Click listener for a category button that runs its deferred action on every click, ignoring
 * which view was clicked.
 */
package pages.listeners;

import app.navigation.DeferredActionLambda;

import android.view.View;

import no.renrolor.tv.library.pages.ui.view.CategoryButtonViewAndroidTv;

public final class CategoryClickListener
implements View.OnClickListener {
    /**
     * Deferred action invoked once per click; the listener never clears or replaces it.
     */
    public final DeferredActionLambda onClick;

    public CategoryClickListener(DeferredActionLambda deferredActionLambda) {
        this.onClick = deferredActionLambda;
    }

    @Override
    public final void onClick(View view) {
        int bottomDecoration = CategoryButtonViewAndroidTv.NO_BOTTOM_DECORATION;
        DeferredActionLambda deferredActionLambda = this.onClick;
        deferredActionLambda.invoke();
    }
}
