/*
 * Replays SpacerRenderer.StyledButton with a captured group key, ButtonStyle, Modifier and
 * Function0. The public invoke takes the Composer and discards the Number. It sets bit 0 of the
 * captured changed value, converts it with LazyKt.updateChangedFlags, and hands it to a private
 * overload that performs the call.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.style.ButtonStyle;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable that wraps StyledButton with a
 * LazyKt.updateChangedFlags call for recomposition control.
 */
public final class RecomposeWithModifier implements Function2 {

    public final ButtonStyle state;
    public final Modifier modifier;
    public final Function0 content;
    public final int groupKey;
    public final int changed;

    public RecomposeWithModifier(int groupKey, int changed, ButtonStyle state, Modifier modifier, Function0 content) {
        this.state = state;
        this.modifier = modifier;
        this.content = content;
        this.groupKey = groupKey;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // A captured changed of 6 becomes 7 before conversion.
        return invoke(composer, LazyKt.updateChangedFlags(changed | 1));
    }

    private Object invoke(Composer composer, int updatedChanged) {
        // The order here is unusual: the group key and flags come first and the Composer sits in
        // the middle. This must match StyledButton's parameter list, not the constructor order.
        SpacerRenderer.StyledButton(
                groupKey,
                updatedChanged,
                state,
                composer,
                modifier,
                content
        );
        return Unit.INSTANCE;
    }

}
