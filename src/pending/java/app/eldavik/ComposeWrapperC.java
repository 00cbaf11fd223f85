/*
 * Restarts MultiHeroSectionKt.MultiHeroPager with every argument captured at construction when
 * invoked with a Composer as the first argument. The second argument is ignored and Unit is
 * returned. The stored flags are read but never changed, so repeated restarts always start from
 * the same value.
 */
package app.eldavik;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.section.MultiHeroSection;
import app.keyhole.ExpandableState;
import app.common.PlayableItem;
import ui.model.PageSpacing;
import no.renrolor.tv.library.player.PlaybackItem;

import androidx.compose.ui.Modifier;

public final class ComposeWrapperC
implements Function2 {
    /**
     * Flags from the original call; invoke ORs in the lowest bit before passing them to Hb.m_2.q,
     * so 4 becomes 5 and 5 stays 5.
     */
    public final int $$changed;
    public final MultiHeroSection section;
    /**
     * Page index forwarded unchanged; this class does no range check, so the pager receives
     * whatever value the caller captured.
     */
    public final int index;
    public final ExpandableState expandableState;
    public final PlaybackItem playbackItem;
    public final PlayableItem playableItem;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final PageSpacing pageSpacing;
    public final Modifier modifier;

    public ComposeWrapperC(MultiHeroSection multiHeroSection, int index, ExpandableState expandableState, PlaybackItem playbackItem, PlayableItem playableItem, Function1 firstCallback, Function1 secondCallback, PageSpacing pageSpacing, Modifier modifier, int changed) {
        this.section = multiHeroSection;
        this.index = index;
        this.expandableState = expandableState;
        this.playbackItem = playbackItem;
        this.playableItem = playableItem;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.pageSpacing = pageSpacing;
        this.modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int changed = Hb.m_2.q(this.$$changed | 1);
        MultiHeroSection multiHeroSection = this.section;
        int index = this.index;
        ExpandableState expandableState = this.expandableState;
        PlaybackItem playbackItem = this.playbackItem;
        PlayableItem playableItem = this.playableItem;
        Function1 firstCallback = this.firstCallback;
        Function1 secondCallback = this.secondCallback;
        PageSpacing pageSpacing = this.pageSpacing;
        Modifier modifier = this.modifier;
        // Arguments go in constructor order; the two Function1 callbacks share a type, so swapping
        // them would compile but change which handler receives events.
        MultiHeroSectionKt.MultiHeroPager(multiHeroSection, index, expandableState, playbackItem, playableItem, firstCallback, secondCallback, pageSpacing, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
