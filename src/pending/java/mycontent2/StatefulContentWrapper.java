/*
 * Replays SectionWithTitle with a captured modifier, a UserProfilesButtonItem and callbacks. The
 * first mask gets bit 0 set and passes through Hb.m_2.q. The second mask is named $$changed1 but
 * filled from the constructor's defaults argument, and it goes on unchanged as the last argument.
 */
package mycontent2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class StatefulContentWrapper implements Function2 {
    public final i0.b_2 $callbacks;
    public final Modifier $modifier;
    public final MyContentItem.UserProfilesButtonItem $state;
    public final int $$changed;
    public final int $$changed1;

    public StatefulContentWrapper(Modifier modifier, MyContentItem.UserProfilesButtonItem userProfilesButtonItem, i0.b_2 callbacks, int changed, int defaults) {
        this.$modifier = modifier;
        this.$state = userProfilesButtonItem;
        this.$callbacks = callbacks;
        this.$$changed = changed;
        this.$$changed1 = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a0.h_2 composer = (a0.h_2) p1;
        ((Number) p2).intValue();
        int changed = Hb.m_2.q(this.$$changed | 1);
        MyContentKt.SectionWithTitle(this.$modifier, this.$state, this.$callbacks, composer, changed, this.$$changed1);
        return Unit.INSTANCE;
    }
}
