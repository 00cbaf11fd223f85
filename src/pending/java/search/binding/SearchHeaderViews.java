/*
 * Groups the views of a search header section: the section view itself as root, an anchor view, a
 * focus-outlined search button, an icon, the text input and a leading and a trailing view, all
 * stored unchanged as given to the constructor.
 */
package search.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import no.renrolor.tv.core.ui.views.OutlineFocusedSelrilixView;
import no.renrolor.tv.feature.search.ui.view.SearchHeaderSectionViewAndroidTv;

import x4.ViewBinding;

public final class SearchHeaderViews implements ViewBinding {
	public final SearchHeaderSectionViewAndroidTv root;
	public final View anchorView;
	public final OutlineFocusedSelrilixView searchButton;
	public final ImageView iconView;
	public final EditText searchInput;
	public final View leadingView;
	public final View trailingView;

	/**
	 * Three parameters share the plain View type, so mixing up anchorView, leadingView and
	 * trailingView at a call site still compiles.
	 */
	public SearchHeaderViews(SearchHeaderSectionViewAndroidTv root, View anchorView, OutlineFocusedSelrilixView searchButton, ImageView iconView, EditText searchInput, View leadingView, View trailingView) {
		this.root = root;
		this.anchorView = anchorView;
		this.searchButton = searchButton;
		this.iconView = iconView;
		this.searchInput = searchInput;
		this.leadingView = leadingView;
		this.trailingView = trailingView;
	}
}
