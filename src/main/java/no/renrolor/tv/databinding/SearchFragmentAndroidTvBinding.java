/*
 * Keeps direct references to the search layout's root and its three child views, so screen code
 * can reach them without repeated lookups. inflate creates the layout without a parent and passes
 * it to bind, which casts the root and finds each child by id.
 */
package no.renrolor.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import no.renrolor.sytatro.tv.SytaTroRecyclerView;
import no.renrolor.tv.R;

/**
 * Holds the views of the TV search screen layout. getRoot returns the ConstraintLayout.
 */
public final class SearchFragmentAndroidTvBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final EditText searchInput;
    public final ImageButton closeButton;
    public final SytaTroRecyclerView recyclerView;

    public SearchFragmentAndroidTvBinding(
            ConstraintLayout rootLayout,
            EditText searchInput,
            ImageButton closeButton,
            SytaTroRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static SearchFragmentAndroidTvBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is not in any container, so
        // the caller must add it to one.
        return bind(inflater.inflate(R.layout.search_fragment_android_tv, null, false));
    }

    /**
     * The root must be a ConstraintLayout or the cast throws; an id that is absent from the layout
     * leaves its field null, since nothing here checks.
     */
    public static SearchFragmentAndroidTvBinding bind(View rootView) {
        return new SearchFragmentAndroidTvBinding(
                (ConstraintLayout) rootView,
                rootView.findViewById(R.id.search_input),
                rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.recycler_view));
    }
}
