/*
 * Runs one of four small actions on a single stored payload, chosen by $switching, and returns the
 * action's result.
 */
package app.feature.imagecaption;

import androidx.compose.ui.Modifier;
import focus.FocusRequester;
import java.util.ArrayList;
import java.util.List;
import runtime.MutableState;
import serialization.FavoritesState;
import serialization.GeneratedDescriptor;

public final class ListActionDispatcher implements functions.Function0 {
    public final int $switching;
    public final Object payload;

    public ListActionDispatcher(int i, Object payload) {
        this.$switching = i;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching) {
            case 0:
                // Case 0 builds a FocusLambda around the FocusRequester payload and returns
                // whatever b_2.a yields for Modifier.Companion and that lambda.
                Modifier.Companion companion = Modifier.Companion;
                FocusRequester value$iv = (FocusRequester) this.payload;
                FocusLambda focusProperties$1 = new FocusLambda(0, value$iv);
                return androidx.compose.ui.focus.b_2.a(companion, focusProperties$1);
            case 1:
                // Case 1 returns a new iterator over the list payload on each call.
                return ((List) this.payload).iterator();
            case 2:
                // Case 2 passes an empty ArrayList to FavoritesState.create when the descriptor's
                // items are non-null, and null when they are null.
                return FavoritesState.create(((GeneratedDescriptor) this.payload).items != null ? new ArrayList(0) : null);
            default:
                // Any other selector sets the MutableState payload to true and returns Unit.
                Boolean value$iv_u24lambda_u243 = Boolean.valueOf(true);
                ((MutableState) this.payload).setValue(value$iv_u24lambda_u243);
                return unit.Unit.INSTANCE;
        }
    }
}
