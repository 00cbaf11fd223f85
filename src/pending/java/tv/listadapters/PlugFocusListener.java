/*
 * Focus listener that forwards every focus gain or loss to SearchPlugViewAndroidTv.applyFocus for
 * the captured plug view, passing hasFocus unchanged and ignoring the view argument.
 */
package tv.listadapters;

import android.view.View;

import no.renrolor.tv.feature.search.ui.view.SearchPlugViewAndroidTv;

public final class PlugFocusListener
implements View.OnFocusChangeListener {
    public final SearchPlugViewAndroidTv plug;

    public PlugFocusListener(SearchPlugViewAndroidTv searchPlugViewAndroidTv) {
        this.plug = searchPlugViewAndroidTv;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchPlugViewAndroidTv searchPlugViewAndroidTv = this.plug;
        SearchPlugViewAndroidTv.applyFocus(searchPlugViewAndroidTv, hasFocus);
    }
}
