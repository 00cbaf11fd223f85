/*
 * Replays MyContentScreenContainer with the captured content, bottom bar, two navigation
 * callbacks, a MyContentViewModel and two int masks. $$changed gets bit 0 set and passes through
 * Hb.m_2.q, while $$default goes on unchanged as the last argument.
 */
package mycontent2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HolderBlockLambda implements Function2 {
    public final Function2<? super a0.h_2, ? super Integer, Unit> $bottomBar;
    public final Function1 $content;
    public final Function0<Unit> $navLeadingTrailingIcon;
    public final Function0<Unit> $navTrailingIcon;
    /**
     * This field holds a MyContentViewModel and fills the container's view-model parameter.
     */
    public final MyContentViewModel $pageViewModel;
    public final int $$changed;
    public final int $$default;

    public HolderBlockLambda(Function1 content, Function2<? super a0.h_2, ? super Integer, Unit> bottomBar, Function0<Unit> navLeadingTrailingIcon, Function0<Unit> navTrailingIcon, MyContentViewModel myContentViewModel, int changed, int defaults) {
        this.$content = content;
        this.$bottomBar = bottomBar;
        this.$navLeadingTrailingIcon = navLeadingTrailingIcon;
        this.$navTrailingIcon = navTrailingIcon;
        this.$pageViewModel = myContentViewModel;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a0.h_2 composer = (a0.h_2) p1;
        ((Number) p2).intValue();
        int changed = Hb.m_2.q(this.$$changed | 1);
        MyContentViewModel myContentViewModel = this.$pageViewModel;
        // The defaults mask is not altered, unlike the changed mask, so the callee sees exactly
        // the bits the creator supplied.
        int defaults = this.$$default;
        MyContentScreenPortableKt.MyContentScreenContainer(this.$content, this.$bottomBar, this.$navLeadingTrailingIcon, this.$navTrailingIcon, myContentViewModel, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
