/*
 * Renders one of two composables, chosen by which constructor built the instance. The
 * PlayerNavigationModel constructor sets variant 0, and invoke then calls
 * PlayerScreenPortableKt.DeferredContent. The Modifier constructor sets variant 1, and invoke then
 * calls AddChildProfileInfoComposeKt.ChildProfileInfoPanel. The fields subject and payload are
 * typed Object and serve both shapes, so invoke casts them back according to variant.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import compose.ChangedFlags;
import graphics.AddChildProfileInfoComposeKt;
import graphics.AddChildProfileInfoUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;

public final class DeferredRenderer implements Function2 {

    public final int variant;

    /**
     * Holds the navigation model in variant 0 and the modifier in variant 1.
     */
    public final Object subject;

    public final Function0 onClick;

    /**
     * Holds the Function1 callback in variant 0 and the child-profile UI model in variant 1.
     */
    public final Object payload;

    public final int changed;

    public DeferredRenderer(PlayerNavigationModel playerNavigationModel, Function1 function1, Function0 function0, int changed) {
        this.variant = 0;
        this.subject = playerNavigationModel;
        this.payload = function1;
        this.onClick = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                int navigationFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                PlayerScreenPortableKt.DeferredContent((PlayerNavigationModel) this.subject, (Function1) this.payload, this.onClick, (Composer) obj, navigationFlags);
                return Unit.INSTANCE;
            // Any variant other than 0 lands here. The second constructor sets 1, so these casts
            // match what it stored.
            default:
                ((Integer) obj2).intValue();
                int panelFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                AddChildProfileInfoComposeKt.ChildProfileInfoPanel((Modifier) this.subject, this.onClick, (AddChildProfileInfoUiModel) this.payload, (Composer) obj, panelFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Note that this constructor stores onClick before payload, while the other one stores them
     * the other way round; each field still gets only its matching argument.
     */
    public DeferredRenderer(Modifier modifier, Function0 function0, AddChildProfileInfoUiModel addChildProfileInfoUiModel, int changed) {
        this.variant = 1;
        this.subject = modifier;
        this.onClick = function0;
        this.payload = addChildProfileInfoUiModel;
        this.changed = changed;
    }
}
