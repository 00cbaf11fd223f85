/*
 * Dispatches, by the variant chosen in the constructor, to one of three composables: an EPG
 * channel card, the debug flag list or the playability screen. The three Object-typed fields are
 * reinterpreted per variant, so the caller must pass values whose runtime types match the casts in
 * invoke. Each branch type-checks the incoming Integer, ignores its value and passes
 * updateChangedFlags(1).
 */
package app.colorful;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.navigation.legacy.PlayerNavigationModelLegacy;
import app.playability.PlayabilityOverlayFragmentKt;
import channelselector.ChannelUiModel;
import debugflags.ui.DebugFlagsComposablesKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScopeLambda implements Function2 {
    public final int variant;
    /**
     * Variant 0 needs a ChannelUiModel, variant 1 an ImmutableList, and any other variant a
     * PlayerNavigationModelLegacy.
     */
    public final Object model;
    /**
     * Held as the general Function type because variants 0 and default call it as a Function0,
     * while variant 1 calls it as a Function1.
     */
    public final Function callback;
    /**
     * A Modifier.Companion for variant 0, a PaddingValues for variant 1, and a Function1 for every
     * other variant.
     */
    public final Object extra;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Casts run in argument order, so a wrong model type fails before the callback or
                // extra is checked.
                SelrilixSections.INSTANCE.EpgChannelCard((ChannelUiModel) this.model, (Function0) this.callback, (Modifier.Companion) this.extra, composer, updateChangedFlags, 0);
                unit = Unit.INSTANCE;
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                DebugFlagsComposablesKt.DebugFlagList((kotlinx.collections.immutable.ImmutableList) this.model, (Function1) this.callback, (PaddingValues) this.extra, composer2, updateChangedFlags2);
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayabilityOverlayFragmentKt.PlayabilityScreen((PlayerNavigationModelLegacy) this.model, (Function0) this.callback, (Function1) this.extra, composer3, updateChangedFlags3);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    /**
     * The first int is ignored; the second selects the variant, and argument order is function before
     * model.
     */
    public ScopeLambda(int i, int variant, Function callback, Object model, Object extra) {
        this.variant = variant;
        this.model = model;
        this.callback = callback;
        this.extra = extra;
    }
}
