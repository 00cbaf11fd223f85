/*
 * Zero-argument callback whose caseIndex decides both how the stored object is read and what
 * invoke returns. Index 0 treats it as a Function1, sends OnLoginClick and returns Unit; any other
 * index treats it as an Activity and returns a modifier built around it.
 */
package app.callbacks;

import android.app.Activity;
import androidx.compose.ui.Modifier;
import app.navigation.callbacks.MultiActionHandler;
import app.screen.actions.ScreenAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivityContentLambda implements Function0 {
    public final int caseIndex;
    /**
     * Typed as Object because its real type depends on caseIndex. A mismatch throws
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object callback;

    public ActivityContentLambda(int caseIndex, Object callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                ((Function1) callback).invoke(ScreenAction.OnLoginClick.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Unlike the other branch, returns the result of onGloballyPositioned instead of Unit.
                return androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(Modifier.Companion,
                        new MultiActionHandler(6, (Activity) callback));
        }
    }
}
