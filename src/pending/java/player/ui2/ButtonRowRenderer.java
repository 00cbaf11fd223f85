/*
 * Forwards a captured visibility flag, alpha, compact flag, six button contents and a modifier to
 * PlayerControls.ControlRow whenever Compose invokes it with a Composer. All values are fixed at
 * construction, so rendering different buttons takes a new instance.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import compose.ChangedFlags;
import composable.ComposableContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonRowRenderer implements Function2 {

    public final boolean visible;

    public final float alpha;

    public final boolean compact;

    public final ComposableContent firstButton;

    public final ComposableContent secondButton;

    public final ComposableContent thirdButton;

    public final ComposableContent fourthButton;

    public final ComposableContent fifthButton;

    public final ComposableContent sixthButton;

    public final Modifier modifier;

    public final int changed;

    /**
     * The button slots go to ControlRow in order from first to sixth. Because all six share one
     * type, swapping two constructor arguments still compiles but moves buttons to the wrong
     * slots.
     */
    public ButtonRowRenderer(boolean visible, float alpha, boolean compact, ComposableContent firstButton, ComposableContent secondButton, ComposableContent thirdButton, ComposableContent fourthButton, ComposableContent fifthButton, ComposableContent sixthButton, Modifier modifier, int changed) {
        this.visible = visible;
        this.alpha = alpha;
        this.compact = compact;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument is cast to Integer and unboxed, so a null or non-Integer value
        // throws before ControlRow runs. The changed value is ORed with 1 before
        // updateChangedFlags.
        PlayerControls.ControlRow(this.visible, this.alpha, this.compact, this.firstButton, this.secondButton, this.thirdButton, this.fourthButton, this.fifthButton, this.sixthButton, this.modifier, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
