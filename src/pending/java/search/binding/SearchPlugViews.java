/*
 * Groups a search plug section view as root together with its recycler view and title text,
 * storing each reference unchanged in a public final field.
 */
package search.binding;

import android.widget.TextView;

import no.renrolor.tv.feature.search.ui.view.SearchPlugSectionViewAndroidTv;
import no.renrolor.tv.library.pages.ui.view.FrontPageSytaTroRecyclerView;

import x4.ViewBinding;

public final class SearchPlugViews implements ViewBinding {
	public final SearchPlugSectionViewAndroidTv root;
	public final FrontPageSytaTroRecyclerView recyclerView;
	public final TextView titleView;

	public SearchPlugViews(SearchPlugSectionViewAndroidTv root, FrontPageSytaTroRecyclerView recyclerView, TextView titleView) {
		this.root = root;
		this.recyclerView = recyclerView;
		this.titleView = titleView;
	}
}
