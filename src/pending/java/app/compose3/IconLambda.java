/*
 * Replays one ResourceIcon call from captured values. Bit 0 of changedBits is set before Hb.m_2.q,
 * and defaultBits is passed through unchanged.
 */
package app.compose3;

public final class IconLambda implements ia.p_2 {
    public final int iconRes;
    public final androidx.compose.ui.d_2 modifier;
    /**
     * iconRes and contentDescriptionRes are both ints, so swapping them at the call compiles
     * without error.
     */
    public final int contentDescriptionRes;
    public final K0.h_2 style;
    public final long color;
    public final int changedBits;
    public final int defaultBits;

    public IconLambda(int iconRes, androidx.compose.ui.d_2 modifier, int contentDescriptionRes, K0.h_2 style, long color, int changedBits, int defaultBits) {
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.contentDescriptionRes = contentDescriptionRes;
        this.style = style;
        this.color = color;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // color and defaultBits are copied into locals that shadow the fields; the values passed
        // on are the same.
        long color = this.color;
        int defaultBits = this.defaultBits;
        ResourceIconKt.ResourceIcon(iconRes, modifier, contentDescriptionRes, style, color, composer, updatedChangedBits, defaultBits);
        return T9.B_2.a;
    }
}
