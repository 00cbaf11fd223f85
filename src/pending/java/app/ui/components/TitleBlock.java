/*
 * Holds a title, a subtitle, an ImmutableList and a click callback. On invoke it passes them, with
 * the composer and a mask built from changedFlags, to TitleImageDialog.showTitleImage.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import app.ui.collections.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleBlock implements Function2 {
    public final String title;
    public final String subtitle;
    public final ImmutableList icon;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * title and subtitle are both String, so swapping them at construction compiles but shows each
     * in the other's place.
     */
    public TitleBlock(String title, String subtitle, ImmutableList icon, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing in 1 sets bit 0 before the mask is passed on, so stored flags 6 go in as 7.
        int changed = Hb.m_2.q(this.changedFlags | 1);
        TitleImageDialog.showTitleImage(this.title, this.subtitle, this.icon, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
