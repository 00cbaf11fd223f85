/*
 * Holds the sixteen arguments of one PlayersKt.CrossFadeTrailer call. Each time invoke runs with a
 * Composer, it forwards them with two recomputed masks and returns Unit. It carries the same
 * inputs as PlayerOverlayLambda plus pages, position and a second mask, and it calls a different
 * composable.
 */
package app.plugs;

import android.text.Layout;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.common.ImageSet2;
import app.common.PlayableItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.library.player.PlaybackItem;
import player.trailer.PromotionSection;

public final class PlayerContentLambda implements Function2 {
    public final PlayableItem playableItem;
    public final boolean isActive;
    public final Function1 onPlayerEvent;
    public final ImageSet2 imageSet;
    public final PlaybackItem playbackItem;
    public final PromotionSection.Pages pages;
    public final Modifier modifier;
    public final Cb.c_2 items;
    public final float size;
    public final boolean isExpanded;
    public final Modifier overlayModifier;
    public final long position;
    public final boolean isVisible;
    /**
     * This is the Android platform text alignment enum, not a Compose alignment type.
     */
    public final Layout.Alignment alignment;
    public final G.r0_2 padding;
    public final Function1 onStateChanged;
    public final int changed;
    public final int changed1;

    /**
     * Fields are assigned by position, and several neighbours share a type: the three booleans,
     * the two Modifiers and the two Function1 callbacks. Passing any of them in the wrong order
     * compiles, but changes which value CrossFadeTrailer receives.
     */
    public PlayerContentLambda(PlayableItem playableItem, boolean z, Function1 function1, ImageSet2 imageSet2,
            PlaybackItem playbackItem, PromotionSection.Pages pages, Modifier modifier, Cb.c_2 items, float f,
            boolean z2, Modifier modifier2, long j, boolean z3, Layout.Alignment alignment, G.r0_2 padding,
            Function1 function12, int i, int i2) {
        this.playableItem = playableItem;
        this.isActive = z;
        this.onPlayerEvent = function1;
        this.imageSet = imageSet2;
        this.playbackItem = playbackItem;
        this.pages = pages;
        this.modifier = modifier;
        this.items = items;
        this.size = f;
        this.isExpanded = z2;
        this.overlayModifier = modifier2;
        this.position = j;
        this.isVisible = z3;
        this.alignment = alignment;
        this.padding = padding;
        this.onStateChanged = function12;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 0 set, and changed1 goes through Hb.m_2.q as stored. With changed
        // 16 and changed1 0, the two calls receive 17 and 0.
        int updateChangedFlags = Hb.m_2.q(this.changed | 1);
        int updateChangedFlags2 = Hb.m_2.q(this.changed1);
        G.r0_2 padding = this.padding;
        Function1 onStateChanged = this.onStateChanged;
        PlayersKt.CrossFadeTrailer(this.playableItem, this.isActive, this.onPlayerEvent, this.imageSet, this.playbackItem, this.pages, this.modifier, this.items, this.size, this.isExpanded, this.overlayModifier, this.position, this.isVisible, this.alignment, padding, onStateChanged, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
