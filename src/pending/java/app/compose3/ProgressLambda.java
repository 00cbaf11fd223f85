/*
 * Replays a ColorBox call from the captured modifier, drawContent and two offsets, with a changed
 * word computed from a fixed constant.
 */
package app.compose3;

public final class ProgressLambda implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final ia.l_2 drawContent;
    /**
     * startOffset and endOffset are both floats, so the compiler does not check their order at the
     * call.
     */
    public final float startOffset;
    public final float endOffset;

    public ProgressLambda(androidx.compose.ui.d_2 modifier, ia.l_2 drawContent, float startOffset, float endOffset, int redundantBits) {
        this.modifier = modifier;
        this.drawContent = drawContent;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        int updatedChangedBits = Hb.m_2.q(49);
        ColorBoxKt.ColorBox(modifier, drawContent, startOffset, endOffset, composer, updatedChangedBits);
        return T9.B_2.a;
    }
}
