package mycontent2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final Function0<Unit> $content;
    public final int $$changed;

    public ContentWrapper(int changed, Function0<Unit> content) {
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Bit 1 is forced on in the captured flags before they are passed through updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MyContentKt.ActionButton(this.$content, composer, changed);
        return Unit.INSTANCE;
    }
}
