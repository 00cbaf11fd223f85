/*
 * Click listener that hands every click to SearchHeaderSectionViewAndroidTv.onHeaderClicked for
 * the header captured at construction. The view passed in by the framework is ignored, so the
 * listener only ever acts on that header.
 */
package tv.listadapters;

import android.view.View;

import no.renrolor.tv.feature.search.ui.view.SearchHeaderSectionViewAndroidTv;

public final class HeaderClickListener
implements View.OnClickListener {
    public final SearchHeaderSectionViewAndroidTv header;

    public HeaderClickListener(SearchHeaderSectionViewAndroidTv searchHeaderSectionViewAndroidTv) {
        this.header = searchHeaderSectionViewAndroidTv;
    }

    @Override
    public final void onClick(View view) {
        SearchHeaderSectionViewAndroidTv searchHeaderSectionViewAndroidTv = this.header;
        SearchHeaderSectionViewAndroidTv.onHeaderClicked(searchHeaderSectionViewAndroidTv);
    }
}
