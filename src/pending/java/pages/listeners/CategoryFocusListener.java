/*
 * Focus listener that passes each focus change to CategoryButtonViewAndroidTv.applyFocusColors,
 * using the button captured at construction rather than the view argument the callback receives.
 */
package pages.listeners;

import android.view.View;

import no.renrolor.tv.library.pages.ui.view.CategoryButtonViewAndroidTv;

public final class CategoryFocusListener
implements View.OnFocusChangeListener {
    public final CategoryButtonViewAndroidTv button;

    public CategoryFocusListener(CategoryButtonViewAndroidTv categoryButtonViewAndroidTv) {
        this.button = categoryButtonViewAndroidTv;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CategoryButtonViewAndroidTv categoryButtonViewAndroidTv = this.button;
        CategoryButtonViewAndroidTv.applyFocusColors(categoryButtonViewAndroidTv, hasFocus);
    }
}
