/*
 * Gives typed access to the consent layout's views: inflate builds the layout and hands it to
 * bind, which finds each child by id and passes all six views to the constructor, whose fields
 * then stay fixed.
 */
package us;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import no.renrolor.tv.R;

/**
 * Holds the views of the TV consent screen: the heading, the terms' text in a scroll view, and the
 * accept and postpone buttons. getRoot returns the LinearLayout.
 */
public final class ConsentBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView heading;
    public final ScrollView scrollView;
    public final TextView message;
    public final Button acceptButton;
    public final Button postponeButton;

    public ConsentBinding(
            LinearLayout rootLayout,
            TextView heading,
            ScrollView scrollView,
            TextView message,
            Button acceptButton,
            Button postponeButton) {
        this.rootLayout = rootLayout;
        this.heading = heading;
        this.scrollView = scrollView;
        this.message = message;
        this.acceptButton = acceptButton;
        this.postponeButton = postponeButton;
    }

    public final LinearLayout getRoot() {
        return rootLayout;
    }

    public static ConsentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to a window or
        // container; layout params on the XML root are not applied.
        return bind(inflater.inflate(R.layout.consent, null, false));
    }

    /**
     * rootView must be the layout's LinearLayout root or the cast fails; each other field is what
     * findViewById returns for its id, null when absent.
     */
    public static ConsentBinding bind(View rootView) {
        return new ConsentBinding(
                (LinearLayout) rootView,
                rootView.findViewById(R.id.heading),
                rootView.findViewById(R.id.scroll_view),
                rootView.findViewById(R.id.message),
                rootView.findViewById(R.id.accept_button),
                rootView.findViewById(R.id.postpone_button));
    }
}
