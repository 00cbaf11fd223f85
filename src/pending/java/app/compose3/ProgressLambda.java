package app.compose3;

public final class ProgressLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function1 drawContent;
    public final float startOffset;
    public final float endOffset;

    /**
     * redundantBits is accepted but ignored; invoke always uses a fixed constant.
     */
    public ProgressLambda(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 drawContent, float startOffset, float endOffset, int redundantBits) {
        this.modifier = modifier;
        this.drawContent = drawContent;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Always passes the constant 49, which has bit 0 set, regardless of what was captured.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        ColorBoxKt.ColorBox(modifier, drawContent, startOffset, endOffset, composer, updatedChangedBits);
        return kotlin.Unit.INSTANCE;
    }
}
