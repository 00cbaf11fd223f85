/*
 * Two-argument function that calls ImageContentKt.asyncImage again with the arguments it captured.
 * It takes the composer from its first argument, and only casts the second to Integer without
 * using its value. It returns B_2.a.
 */
package app.image2;

import T9.B_2;

import u0.J_2;

public final class ContentRenderer implements ia.p_2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final Renderer renderer;
    public final String description;
    public final androidx.compose.ui.d_2 modifier;
    public final ia.l_2 transform;
    public final ia.l_2 onState;
    public final n0.c_2 alignment;
    public final K0.h_2 contentScale;
    public final J_2 colorFilter;
    public final int quality;

    public ContentRenderer(Renderer renderer, String description, androidx.compose.ui.d_2 modifier, ia.l_2 transform, ia.l_2 onState, n0.c_2 alignment, K0.h_2 contentScale, J_2 colorFilter, int quality, int changedFlags, int defaultFlags) {
        this.renderer = renderer;
        this.description = description;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.quality = quality;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        a0.h_2 composer = (a0.h_2)object;
        ((Integer)object2).intValue();
        // The changed flags get their lowest bit set before Hb.m_2.q, so 6 becomes 7, while the
        // default flags go to q without that bit added.
        int n = Hb.m_2.q(this.changedFlags | 1);
        int n2 = Hb.m_2.q(this.defaultFlags);
        Renderer renderer = this.renderer;
        J_2 colorFilter = this.colorFilter;
        int n3 = this.quality;
        ImageContentKt.asyncImage(renderer, this.description, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, colorFilter, n3, composer, n, n2);
        return B_2.a;
    }
}
