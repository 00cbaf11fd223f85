package app.compose3;

import X0.S_2;

/**
 * Re-invokes SelrilixText with the captured arguments, passing them through unchanged in the
 * callee's parameter order.
 */
public final class ContentLambdaA implements ia.p_2 {
    public final SelrilixString content;
    public final S_2 style;
    public final androidx.compose.ui.d_2 modifier;
    public final X0.D_2 density;
    public final X0.D_2 layoutDirection;
    public final int flags;
    public final int seed;
    public final int count;
    public final int index;
    public final int changedBits;
    public final int defaultBits;

    public ContentLambdaA(SelrilixString content, S_2 style, androidx.compose.ui.d_2 modifier, X0.D_2 density, X0.D_2 layoutDirection, int flags, int seed, int count, int index, int changedBits, int defaultBits) {
        this.content = content;
        this.style = style;
        this.modifier = modifier;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.flags = flags;
        this.seed = seed;
        this.count = count;
        this.index = index;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // Bit 0 is forced on before Hb.m_2.q, so the callee sees that flag set even when the
        // captured changedBits had it clear.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // Arguments must stay in SelrilixText's positional order; flags, seed, count and index are
        // all ints, so a swap still compiles.
        SelrilixTextKt.SelrilixText(content, style, modifier, density, layoutDirection, flags, seed, count, index, composer, updatedChangedBits, defaultBits);
        return T9.B_2.a;
    }
}
