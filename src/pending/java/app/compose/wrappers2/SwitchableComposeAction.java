/*
 * Renders one of two composables, chosen by an integer kind. lambda, model and state are stored
 * untyped and are cast per branch when invoked, so a kind that does not match its payload fails at
 * call time with a ClassCastException. Both branches derive their flags the same way: the captured
 * changed value with bit 0 set, passed through LazyKt.updateChangedFlags. Each branch returns Unit
 * directly, so the switch needs no trailing return.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.style.ButtonStyle;
import app.listpref.SettingsItem;
import app.listpref.SettingsScreen;
import app.logo.LogoImage;
import app.util.LazyKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable that acts as a switch wrapper.
 *
 * <p>When kind=0 ({@link #ALT_STYLED_BUTTON}): wraps StyledButtonAlt from SpacerRenderer.
 * <p>Any other kind: wraps ProfileItem from SettingsScreen.
 */
public final class SwitchableComposeAction implements Function2 {

    /** StyledButtonAlt delegate. */
    private static final int ALT_STYLED_BUTTON = 0;
    public final int kind;
    /**
     * Declared as the base Function type, because kind 0 needs a Function0 and the other branch a
     * Function1.
     */
    public final Function lambda;
    public final Object model;
    /**
     * Holds a Modifier for kind 0 and a LogoImage otherwise.
     */
    public final Object state;
    public final int changed;

    public SwitchableComposeAction(int changed, int kind, Function lambda, Object model, Object state) {
        this.kind = kind;
        this.lambda = lambda;
        this.model = model;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // Any kind other than 0 takes the ProfileItem branch.
        switch (kind) {
            case ALT_STYLED_BUTTON: {
                // The flags come first and the Composer third, matching StyledButtonAlt's
                // parameter order.
                SpacerRenderer.StyledButtonAlt(
                    LazyKt.updateChangedFlags(changed | 1),
                    (ButtonStyle) model,
                    composer,
                    (Modifier) state,
                    (Function0) lambda
                );
                return Unit.INSTANCE;
            }
            // lambda must be a Function1 here, model an IconAndTitleItem, and state a LogoImage.
            default: {
                int updatedChanged = LazyKt.updateChangedFlags(changed | 1);
                SettingsScreen.ProfileItem(
                    (Function1) lambda,
                    (SettingsItem.IconAndTitleItem) model,
                    (LogoImage) state,
                    composer,
                    updatedChanged
                );
                return Unit.INSTANCE;
            }
        }
    }

}
