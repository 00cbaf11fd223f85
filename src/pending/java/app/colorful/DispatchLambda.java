/*
 * Lets one class stand for three composable calls, selected by variant:
 * ChannelContent.ChannelSection, PlugItemKt.PlugItem or PlayerControls.SubtitlesButton. The
 * four-argument constructor fixes variant 0 and stores a Function2 in extra. The five-argument
 * constructor takes the variant from its last int and stores a Modifier in extra for the other two
 * calls. On invoke the Integer is type-checked and ignored, and every branch passes
 * updateChangedFlags(1).
 */
package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.channelselector.ui.PlugItemKt;
import channelselector.ChannelSelectorLivePlug;
import channelselector.ChannelSelectorPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import player.ui2.PlayerControls;
import player.ui2.PlayerSeekBarMobileState;

public final class DispatchLambda implements Function2 {
    public final int variant;
    /**
     * A ChannelSelectorPlug for variant 0, a ChannelSelectorLivePlug for variant 1, and a
     * PlayerSeekBarMobileState for any other variant.
     */
    public final Object item;
    /**
     * Cast to Function2 in variant 0 and to Modifier in the others, so the constructor that built
     * the instance must match its variant.
     */
    public final Object extra;
    public final Function0 callback;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ChannelContent.ChannelSection((ChannelSelectorPlug) this.item, (Function2) this.extra, this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlugItemKt.PlugItem((ChannelSelectorLivePlug) this.item, this.callback, (Modifier) this.extra, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerControls.SubtitlesButton((PlayerSeekBarMobileState) this.item, this.callback, (Modifier) this.extra, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    public DispatchLambda(Object obj, Function0 function0, Modifier modifier, int i, int i2) {
        // Any i2 other than 0 or 1 falls to the default branch, so both 2 and 7 render
        // SubtitlesButton.
        this.variant = i2;
        this.item = obj;
        this.callback = function0;
        this.extra = modifier;
    }

    public DispatchLambda(ChannelSelectorPlug channelSelectorPlug, Function2 function2, Function0 function0, int i) {
        this.variant = 0;
        this.item = channelSelectorPlug;
        this.extra = function2;
        this.callback = function0;
    }
}
