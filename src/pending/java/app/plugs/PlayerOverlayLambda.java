/*
 * Holds the fourteen arguments of one PlayersKt.Player call and replays it with a supplied
 * Composer and one recomputed changed mask, then returns Unit. All fields are final, so each
 * invocation passes identical inputs.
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

public final class PlayerOverlayLambda implements Function2 {
    public final PlayableItem playableItem;
    public final boolean isActive;
    public final Function1 onPlayerEvent;
    public final ImageSet2 imageSet;
    public final PlaybackItem playbackItem;
    public final Modifier modifier;
    public final Cb.c_2 items;
    public final float size;
    public final boolean isExpanded;
    public final Modifier overlayModifier;
    public final boolean isVisible;
    public final Layout.Alignment alignment;
    public final G.r0_2 padding;
    public final Function1 onStateChanged;
    public final int changed;

    /**
     * Fields are assigned by position. The three booleans, the two Modifiers and the two Function1
     * callbacks share types, so swapping any of them compiles but alters what Player receives.
     */
    public PlayerOverlayLambda(PlayableItem playableItem, boolean z, Function1 function1, ImageSet2 imageSet2, PlaybackItem playbackItem, Modifier modifier, Cb.c_2 items, float f, boolean z2, Modifier modifier2, boolean z3, Layout.Alignment alignment, G.r0_2 padding, Function1 function12, int i) {
        this.playableItem = playableItem;
        this.isActive = z;
        this.onPlayerEvent = function1;
        this.imageSet = imageSet2;
        this.playbackItem = playbackItem;
        this.modifier = modifier;
        this.items = items;
        this.size = f;
        this.isExpanded = z2;
        this.overlayModifier = modifier2;
        this.isVisible = z3;
        this.alignment = alignment;
        this.padding = padding;
        this.onStateChanged = function12;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only one mask is kept here, unlike the sixteen-argument CrossFadeTrailer holder. Bit 0
        // is forced on, so a stored 0 enters Hb.m_2.q as 1.
        int updateChangedFlags = Hb.m_2.q(this.changed | 1);
        ImageSet2 imageSet = this.imageSet;
        G.r0_2 padding = this.padding;
        Function1 onStateChanged = this.onStateChanged;
        PlayersKt.Player(this.playableItem, this.isActive, this.onPlayerEvent, imageSet, this.playbackItem, this.modifier, this.items, this.size, this.isExpanded, this.overlayModifier, this.isVisible, this.alignment, padding, onStateChanged, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
