/*
 * Implements a one-argument function whose work depends on kind. Kind 0 places the held Placeable
 * at the origin. Any other kind maps an Integer index to the string of that element of the held
 * immutable list.
 */
package app.image2;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;

public final class ItemLabelFunction
implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public ItemLabelFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                // A non-Integer argument throws ClassCastException at this cast.
                int n = (Integer)object;
                return ((kotlinx.collections.immutable.ImmutableList)this.target).get(n).toString();
            }
            case 0: {
                ((Placeable.PlacementScope)object).place((Placeable)this.target, 0, 0, 0f);
                return Unit.INSTANCE;
            }
        }
    }
}
