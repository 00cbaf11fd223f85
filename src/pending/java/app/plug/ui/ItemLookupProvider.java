/*
 * Runs one of two actions by kind. Kind 0 calls source, a Function1, with index cast to
 * OverlayPlug, and returns Unit. Any other kind reads the highlighted index from index, a
 * MultiHeroState, and passes the section's plugs and that index to U9.u_2.S, casting the result to
 * MultiHeroSection.Plug. It then returns the empty Modifier passed through
 * ConditionalModifiers.ifNotNull with that plug and a SwitchLambda(1).
 */
package app.plug.ui;

import androidx.compose.ui.Modifier;
import app.compose.wrappers2.MultiHeroState;
import app.plug.OverlayPlug;
import app.seasons.SwitchLambda;
import app.section.LayoutSection;
import app.section.MultiHeroSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import modifiers.ConditionalModifiers;

public final class ItemLookupProvider implements Function0 {
    public final int kind;
    public final Object source;
    public final Object index;

    public ItemLookupProvider(int kind, Object source, Object index) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.source).invoke((OverlayPlug) this.index);
                return Unit.INSTANCE;
            default:
                MultiHeroSection heroSection = (MultiHeroSection) ((LayoutSection) this.source);
                MultiHeroSection.Plug highlightedPlug = (MultiHeroSection.Plug) U9.u_2.S(heroSection.plugs, ((MultiHeroState) this.index).getHighlightedIndex());
                return ConditionalModifiers.ifNotNull(Modifier.Companion.$$INSTANCE, highlightedPlug, new SwitchLambda(1));
        }
    }
}
