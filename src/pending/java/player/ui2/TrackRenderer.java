/*
 * Calls PlayerScreenPortableKt.TrackSelection with the captured navigation model, selection and
 * dismiss callbacks and visibility flag, each time Compose invokes it with a Composer.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import compose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;

public final class TrackRenderer implements Function2 {

    public final PlayerNavigationModel navigationModel;

    public final Function1 onSelect;

    public final Function0 onDismiss;

    public final boolean visible;

    public final int changed;

    /**
     * The constructor takes changed first, then onDismiss, onSelect, navigationModel and visible,
     * which differs from the field order.
     */
    public TrackRenderer(int changed, Function0 onDismiss, Function1 onSelect, PlayerNavigationModel navigationModel, boolean visible) {
        this.navigationModel = navigationModel;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // TrackSelection takes the flags and the Composer first, followed by the remaining values
        // in constructor order. The flags are changed ORed with 1, passed through
        // updateChangedFlags.
        PlayerScreenPortableKt.TrackSelection(ChangedFlags.updateChangedFlags(this.changed | 1), (Composer) obj, this.onDismiss, this.onSelect, this.navigationModel, this.visible);
        return Unit.INSTANCE;
    }
}
