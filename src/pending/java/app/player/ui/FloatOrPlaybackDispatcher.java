/*
 * Serves two unrelated two-argument callbacks, chosen by constructor. Built from a
 * TrailerTransitionState, it passes the first of two Floats to fadeProgress.k. Built from a
 * UserProfilesButtonItem, it renders MyContentKt.ItemLabel for that item with the Composer from
 * p1.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import mycontent2.MyContentItem;
import mycontent2.MyContentKt;

public final class FloatOrPlaybackDispatcher implements Function2 {
    // 0 sets a float state on the transition state, anything else recomposes the wrapped composable.
    public final int tag;

    /**
     * Holds a TrailerTransitionState when tag is 0 and a UserProfilesButtonItem when tag is 1; the
     * casts in invoke assume this.
     */
    public final Object target;

    public FloatOrPlaybackDispatcher(TrailerTransitionState target) {
        this.tag = 0;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.tag) {
            case 0:
                float scale = ((Float) p1).floatValue();
                ((Float) p2).floatValue();
                ((TrailerTransitionState) this.target).fadeProgress.k(scale);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                // The last argument is always Hb.m_2.q(1), whatever p2 holds.
                MyContentKt.ItemLabel((MyContentItem.UserProfilesButtonItem) this.target, (Composer) p1, Hb.m_2.q(1));
                return Unit.INSTANCE;
        }
    }

    public FloatOrPlaybackDispatcher(MyContentItem.UserProfilesButtonItem target, int unused2) {
        this.tag = 1;
        this.target = target;
    }
}
