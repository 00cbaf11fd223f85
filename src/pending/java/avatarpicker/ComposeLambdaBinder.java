package avatarpicker;

import androidx.compose.runtime.Composer;

import app.player.ui.TrailerTransitionState;

import app.episode2.ShimmerPlaceholders;

import app.ui.compose.ColoredIconButtons;

import streamlist.ui.StreamListScreenKt;

import devicecode.DeviceCodeSplitKt;

import devicecode.DeviceCodeSplitUiModel;

/**
 * One binder per kind, with target cast to the kind's expected type when invoked; a target of the
 * wrong type fails only at invocation, not at construction.
 */
public final class ComposeLambdaBinder implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    /**
     * The first int parameter is ignored; only the second one chooses the kind.
     */
    public ComposeLambdaBinder(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    public ComposeLambdaBinder(TrailerTransitionState trailerTransitionState) {
        this.kind = 1;
        this.target = trailerTransitionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                AvatarPickerContent2.INSTANCE.SelectedAvatar((SelectedAvatar) this.target, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                // Kind 1 copies only the first float into videoScale; the second float is checked
                // as a Float and otherwise ignored.
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).getClass();
                ((TrailerTransitionState) this.target).videoScale.k(floatValue);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ColoredIconButtons.ColoredIconMediumFromLocals((androidx.compose.ui.Modifier) this.target, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                StreamListScreenKt.StreamList(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer3, (kotlin.jvm.functions.Function1) this.target);
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                DeviceCodeSplitKt.DeviceCodeSplit((DeviceCodeSplitUiModel) this.target, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                ShimmerPlaceholders.ShimmerBanner((androidx.compose.ui.Modifier.Companion) this.target, composer5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
