/*
 * Wraps a completion layout that the caller has already inflated: bind keeps its LinearLayout root
 * and the button it finds by id.
 */
package no.renrolor.tv.feature.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import no.renrolor.tv.feature.login.R;

/**
 * Holds the views of the EEA login's completion screen: its button. getRoot returns the LinearLayout.
 */
public final class FragmentEeaLoginCompleteBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final Button button;

    public FragmentEeaLoginCompleteBinding(LinearLayout rootLayout, Button button) {
        this.rootLayout = rootLayout;
        this.button = button;
    }

    public final LinearLayout getRoot() {
        return rootLayout;
    }

    public static FragmentEeaLoginCompleteBinding bind(View rootView) {
        // Throws ClassCastException when the root is not a LinearLayout; button is null when the
        // id is absent.
        return new FragmentEeaLoginCompleteBinding((LinearLayout) rootView, rootView.findViewById(R.id.button));
    }
}
