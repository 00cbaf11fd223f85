/*
 * Compose content lambda that renders RecommendationSection for caseIndex 0, MyContentHeader for
 * 1, or ContinueWatchingSection for any other value. The Section constructor fixes caseIndex to 1
 * and stores a Modifier in callback, while the other constructor takes caseIndex and a Function1.
 * invoke casts payload and callback to suit each branch.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.buttons.ContinueWatchingKt;
import app.favorites.ui.MyContentSectionKt;
import app.program.RecommendationsUIModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel;
import app.section.Section;

public final class SwitchableScreenLambda implements Function2 {
    public final int caseIndex;
    public final Object payload;
    public final Object callback;
    public final int flags;

    public SwitchableScreenLambda(Section payload, Modifier modifier, int changed, int flags) {
        this.caseIndex = 1;
        this.payload = payload;
        this.callback = modifier;
        // For the header, flags is passed as the final argument instead of being OR-ed into the
        // changed value.
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Object arg = p2;
        switch (caseIndex) {
            case 0:
                ((Integer) arg).intValue();
                RecommendationsKt.RecommendationSection((RecommendationsUIModel) payload,
                        (Function1) callback, composer,
                        Hb.m_2.q(flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) arg).getClass();
                MyContentSectionKt.MyContentHeader((Section) payload, (Modifier) callback,
                        composer, Hb.m_2.q(1), flags);
                return Unit.INSTANCE;
            default:
                ((Integer) arg).getClass();
                ContinueWatchingKt.ContinueWatchingSection(
                        (WatchFromBeginningNavigationModel) payload,
                        (Function1) callback, composer,
                        Hb.m_2.q(flags | 1));
                return Unit.INSTANCE;
        }
    }

    public SwitchableScreenLambda(Object payload, Function1 callback, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.callback = callback;
        this.flags = flags;
    }
}
