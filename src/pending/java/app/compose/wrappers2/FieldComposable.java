/*
 * Captures the arguments of one CardsSectionKt.cardItem call and repeats it each time it is
 * invoked with a Composer. Fields are declared in a different order from the constructor, but the
 * call forwards them in constructor order: model, flags, style, then the value, click, change and
 * submit handlers, then the modifier. The invoke path ignores the Number argument and feeds the
 * captured changed value, with bit 0 set, through LazyKt.updateChangedFlags.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import app.section.PosterSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable that wraps CardsSectionKt.cardItem with updateChangedFlags.
 */
public final class FieldComposable implements Function2 {

    public final PosterSection model;
    public final Function1 onChange;
    public final Function0 onClick;
    public final PromoPosition style;
    public final Function1 onSubmit;
    public final Function1 onValue;
    public final Modifier.a_2 modifier;
    /**
     * An int passed unchanged as cardItem's second argument; it is separate from the changed bits.
     */
    public final int flags;
    public final int changed;

    public FieldComposable(
            PosterSection model,
            int flags,
            PromoPosition style,
            Function1 onValue,
            Function0 onClick,
            Function1 onChange,
            Function1 onSubmit,
            Modifier.a_2 modifier,
            int changed) {
        this.model = model;
        this.onChange = onChange;
        this.onClick = onClick;
        this.style = style;
        this.onSubmit = onSubmit;
        this.onValue = onValue;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // Example: a captured changed of 2 becomes 3 before conversion.
        int updatedChanged = LazyKt.updateChangedFlags(changed | 1);

        // onValue, onChange and onSubmit are all Function1, so only their position tells cardItem
        // which is which.
        CardsSectionKt.cardItem(
                model,
                flags,
                style,
                onValue,
                onClick,
                onChange,
                onSubmit,
                modifier,
                composer,
                updatedChanged
        );

        return Unit.INSTANCE;
    }

}
