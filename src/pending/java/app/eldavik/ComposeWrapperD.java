/*
 * Restarts MultiHeroSectionKt.MultiHeroSection with the arguments captured at construction when
 * invoked with a Composer first. The second argument is ignored and Unit is returned.
 */
package app.eldavik;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.section.MultiHeroSection;
import ui.model.PageSpacing;

import androidx.compose.ui.Modifier;

public final class ComposeWrapperD
implements Function2 {
    public final Modifier.a_2 $modifier;
    public final MultiHeroSection section;
    public final int index;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final PageSpacing pageSpacing;

    public ComposeWrapperD(MultiHeroSection multiHeroSection, int index, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, PageSpacing pageSpacing, Modifier.a_2 modifier, int changed) {
        this.section = multiHeroSection;
        this.index = index;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.pageSpacing = pageSpacing;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // Flags come from Hb.m_2.q(1), a fixed input, so every restart passes the same value
        // whatever changed was given at construction.
        int changed = Hb.m_2.q(1);
        MultiHeroSection multiHeroSection = this.section;
        int index = this.index;
        Function1 firstCallback = this.firstCallback;
        Function1 secondCallback = this.secondCallback;
        Function1 thirdCallback = this.thirdCallback;
        PageSpacing pageSpacing = this.pageSpacing;
        Modifier.a_2 modifier = this.$modifier;
        // Three Function1 callbacks are forwarded by position in constructor order, so any
        // reordering would still compile while routing events to the wrong handler.
        MultiHeroSectionKt.MultiHeroSection(multiHeroSection, index, firstCallback, secondCallback, thirdCallback, pageSpacing, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
