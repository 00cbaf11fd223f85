/*
 * Compose content lambda taking (Composer, Integer) that renders one of two composables from
 * stored arguments. caseIndex 0 draws ExternalLinkButton and any other value draws
 * CalendarSection. payload, callback and extra are passed through unchanged, cast to the types the
 * chosen composable needs.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import epg.ui.CalendarEntry;
import epg.ui.CalendarScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.episode.LinkButtonUiModel;

public final class DualContentLambda implements Function2 {
    public final int caseIndex;
    public final Object payload;
    public final Function1 callback;
    public final Object extra;

    public DualContentLambda(Object payload, Function1 callback, Object extra, int changed,
                             int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (caseIndex) {
            case 0:
                // Each branch uses a fixed changed value, 385 here and 1 below, that does not
                // depend on p2.
                ProgramContentKt.ExternalLinkButton((LinkButtonUiModel) payload, callback,
                        (Modifier) extra, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                CalendarScreenKt.CalendarSection((CalendarEntry) payload, callback,
                        (Function1) extra, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
