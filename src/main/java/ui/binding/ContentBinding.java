/*
 * Holds typed references to a content screen's views for code that fills them in: two constraint
 * layouts, four text views, a divider, an animation view and a recycler list.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import no.renrolor.sytatro.tv.SytaTroRecyclerView;
import no.renrolor.tv.core.ui.views.SelrilixLottieView;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final TextView captionView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final View dividerView;
    public final SelrilixLottieView animationView;
    public final SytaTroRecyclerView recyclerView;

    /**
     * Takes views that have already been resolved and does no lookup or null check of its own, so
     * any field holds exactly what the caller passes, null included.
     */
    public ContentBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            TextView captionView,
            View dividerView,
            SelrilixLottieView selrilixLottieView,
            TextView titleView,
            TextView subtitleView,
            TextView footerView,
            SytaTroRecyclerView sytaTroRecyclerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = captionView;
        this.dividerView = dividerView;
        this.animationView = selrilixLottieView;
        this.subtitleView = titleView;
        this.captionView = subtitleView;
        this.footerView = footerView;
        this.recyclerView = sytaTroRecyclerView;
    }

    /**
     * Returns rootLayout, the view to attach or set as content; contentLayout is a separate field
     * and is not returned here.
     */
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }
}
