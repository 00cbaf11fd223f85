/*
 * Holds typed references to the views of the activity_tv_main layout: a root ConstraintLayout, a
 * content frame and two ComposeViews. Each view is looked up once by id, so callers avoid repeated
 * findViewById calls.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import no.renrolor.tv.R;

public final class ComposeLayoutBinding implements ViewBinding {
    public final FrameLayout contentFrame;
    public final ConstraintLayout rootLayout;
    public final ComposeView primaryCompose;
    public final ComposeView secondaryCompose;

    public ComposeLayoutBinding(
            ConstraintLayout rootLayout,
            FrameLayout contentFrame,
            ComposeView primaryComposeView,
            ComposeView secondaryComposeView) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.primaryCompose = primaryComposeView;
        this.secondaryCompose = secondaryComposeView;
    }

    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
     * caller must attach it, for example as the activity content.
     */
    public static ComposeLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_tv_main, null, false));
    }

    /**
     * Casts rootView to ConstraintLayout without checking, so the view passed in must be the root
     * of that layout. findViewById returns null for an id it cannot find, which leaves that field
     * null instead of raising an error.
     */
    public static ComposeLayoutBinding bind(View rootView) {
        return new ComposeLayoutBinding(
                (ConstraintLayout) rootView,
                rootView.findViewById(R.id.main_frame),
                rootView.findViewById(R.id.primary_compose),
                rootView.findViewById(R.id.secondary_compose));
    }
}
