/*
 * Restarts MultiHeroSectionKt.PlugContent for one plug with the values captured at construction.
 * It expects a Composer as the first invoke argument and ignores the second. Each call recomputes
 * flags from the stored value and returns Unit.
 */
package app.eldavik;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.section.MultiHeroSection;
import app.keyhole.ExpandableState;
import no.renrolor.tv.library.player.PlaybackItem;
import app.controls.Controls;
import app.image.Image2;

import androidx.compose.ui.Modifier;

public final class ComposeWrapperE
implements Function2 {
    /**
     * Controls passed to PlugContent as its fifth argument, between expandableState and modifier.
     */
    public final Controls $conviva;
    public final Modifier $modifier;
    public final int $$changed;
    public final MultiHeroSection.Plug plug;
    public final PlaybackItem playbackItem;
    public final Function1 callback;
    public final ExpandableState expandableState;
    public final Image2 image;

    public ComposeWrapperE(MultiHeroSection.Plug plug, PlaybackItem playbackItem, Function1 callback, ExpandableState expandableState, Controls controls, Modifier modifier, Image2 image2, int changed) {
        this.plug = plug;
        this.playbackItem = playbackItem;
        this.callback = callback;
        this.expandableState = expandableState;
        this.$conviva = controls;
        this.$modifier = modifier;
        this.image = image2;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // ORing 1 into the stored flags sets their lowest bit before Hb.m_2.q sees them, so 8
        // becomes 9; the field itself is left unchanged.
        int changed = Hb.m_2.q(this.$$changed | 1);
        MultiHeroSection.Plug plug = this.plug;
        PlaybackItem playbackItem = this.playbackItem;
        Function1 callback = this.callback;
        ExpandableState expandableState = this.expandableState;
        Controls controls = this.$conviva;
        Modifier modifier = this.$modifier;
        Image2 image2 = this.image;
        MultiHeroSectionKt.PlugContent(plug, playbackItem, callback, expandableState, controls, modifier, image2, composer, changed);
        return Unit.INSTANCE;
    }
}
