/*
 * Runnable that performs one deferred action on a ConstraintLayout target, chosen by kind and cast
 * to match: kind 0 runs SearchHeaderSectionViewAndroidTv.runPendingUpdate, and other kinds call
 * i() on the target.
 */
package tv.listadapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import no.renrolor.tv.feature.search.ui.view.SearchHeaderSectionViewAndroidTv;

public final class DelayedLayoutRunnable
implements Runnable {
    public final int kind;
    public final ConstraintLayout target;

    /**
     * kind must fit the target's real type, since a mismatch throws ClassCastException inside run.
     */
    public DelayedLayoutRunnable(ConstraintLayout constraintLayout, int kind) {
        this.kind = kind;
        this.target = constraintLayout;
    }

    @Override
    public final void run() {
        // kind 0 targets the search header, any other kind a time picker view
        switch (this.kind) {
            default: {
                ((com.google.android.material.timepicker.c_2)this.target).i();
                return;
            }
            case 0: {
                SearchHeaderSectionViewAndroidTv.runPendingUpdate((SearchHeaderSectionViewAndroidTv)this.target);
                return;
            }
        }
    }
}
