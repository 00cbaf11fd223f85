package mycontent2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class StatefulContentWrapper implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda $callbacks;
    public final Modifier $modifier;
    public final MyContentItem.UserProfilesButtonItem $state;
    public final int $$changed;
    public final int $$changed1;

    public StatefulContentWrapper(Modifier modifier, MyContentItem.UserProfilesButtonItem userProfilesButtonItem, androidx.compose.runtime.internal.ComposableLambda callbacks, int changed, int defaults) {
        this.$modifier = modifier;
        this.$state = userProfilesButtonItem;
        this.$callbacks = callbacks;
        this.$$changed = changed;
        this.$$changed1 = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Only the first flags word gets bit 1 forced on; the defaults word is passed unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MyContentKt.SectionWithTitle(this.$modifier, this.$state, this.$callbacks, composer, changed, this.$$changed1);
        return Unit.INSTANCE;
    }
}
