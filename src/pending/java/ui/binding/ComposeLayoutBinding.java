package ui.binding;

import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewHolderBinding;

/**
 * Holds the views of one inflated layout. getRoot returns the ConstraintLayout.
 */
public final class ComposeLayoutBinding implements ViewHolderBinding {
    public final FrameLayout contentFrame;
    public final ConstraintLayout rootLayout;
    public final ComposeView primaryCompose;
    public final ComposeView secondaryCompose;

    /**
     * Parameter order differs from field order. Callers must pass the root first, then the frame,
     * then the primary and secondary ComposeViews.
     */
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
}
