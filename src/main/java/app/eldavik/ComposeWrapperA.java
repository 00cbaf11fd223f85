/*
 * Casts the first invoke argument to a Composer, derives fresh changed flags from the stored
 * value, and calls EldaVikSectionKt.showCard with the captured arguments. The second invoke
 * argument is ignored and Unit is returned.
 */
package app.eldavik;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.section.HeroSection;

import androidx.compose.ui.Modifier;

/**
 * Restart lambda for EldaVikSection.showCard. It holds every argument so the card can be
 * recomposed with the same inputs.
 */
public final class ComposeWrapperA
implements Function2 {
    public final Modifier modifier;
    /**
     * Flags captured at construction; invoke ORs in the lowest bit before handing them to
     * updateChangedFlags, so 6 becomes 7 and 7 stays 7.
     */
    public final int $$changed;
    public final HeroSection section;
    public final int index;
    public final boolean autoplay;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 action;
    public final Function1 thirdCallback;
    public final Modifier secondModifier;

    public ComposeWrapperA(HeroSection heroSection, int index, boolean autoplay, Function1 firstCallback, Function1 secondCallback, Function0 action, Function1 thirdCallback, Modifier modifier, Modifier secondModifier, int changed) {
        this.section = heroSection;
        this.index = index;
        this.autoplay = autoplay;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.action = action;
        this.thirdCallback = thirdCallback;
        this.modifier = modifier;
        this.secondModifier = secondModifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // The stored field is only read, never written, so every restart begins from the same
        // captured flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        HeroSection heroSection = this.section;
        Modifier secondModifier = this.secondModifier;
        // Arguments are positional and must match showCard's signature; the three Function1
        // callbacks and the two Modifiers share types, so swapping any pair would still compile
        // but route values to the wrong parameter.
        EldaVikSectionKt.showCard(heroSection, this.index, this.autoplay, this.firstCallback, this.secondCallback, this.action, this.thirdCallback, this.modifier, secondModifier, composer, changed);
        return Unit.INSTANCE;
    }
}
