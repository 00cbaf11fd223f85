/*
 * Runs one action chosen by kind on a target of matching type. Kind 0 calls a tab item's onClick,
 * kind 2 sends SetExtendContent to a callback, and any other kind calls FocusRequester.c. Kind 1
 * returns Hb.I_2.l's result instead of Unit.
 */
package home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.ui.focus.FocusRequester;

import series.common.SeriesUiEvent;

public final class DispatchAction
implements Function0 {
    public final int kind;
    /**
     * The runtime type must match kind because each branch casts it, and a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                FocusRequester.c((FocusRequester)this.target);
                return Unit.INSTANCE;
            }
            case 2: {
                SeriesUiEvent.SetExtendContent event = SeriesUiEvent.SetExtendContent.INSTANCE;
                ((Function1)this.target).invoke(event);
                return Unit.INSTANCE;
            }
            case 1: {
                return Hb.I_2.l((T9.l_2)this.target);
            }
            // Case 0 has no body, so control leaves the switch and reaches the TabItem code below.
            case 0: 
        }
        TabItem tabItem = (TabItem)this.target;
        Function0 onClick = tabItem.onClick;
        onClick.invoke();
        return Unit.INSTANCE;
    }
}
