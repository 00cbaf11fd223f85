/*
 * Compose content lambda whose two constructors fix caseIndex. The ProgramUiModel constructor sets
 * 0 and renders ProgramContent, and the Boolean constructor sets 1 and renders
 * PlayerControls.ToggleButton. Both store their data in the shared payload, extra, callback and
 * flags fields, which invoke casts back according to caseIndex.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import app.mycontent.favorites.FavoriteUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import player.ui2.PlayerControls;
import ui.episode.ProgramUiModel;

public final class BooleanContentLambda implements Function2 {
    public final int caseIndex;
    public final Object payload;
    public final Object extra;
    public final Function1 callback;
    public final int flags;

    public BooleanContentLambda(ProgramUiModel programUiModel, FavoriteUiModel favorite,
                                Function1 callback, int flags) {
        this.caseIndex = 0;
        this.payload = programUiModel;
        this.extra = favorite;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ProgramContentKt.ProgramContent((ProgramUiModel) payload,
                        (FavoriteUiModel) extra, callback, composer,
                        Hb.m_2.q(flags | 1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                ((Integer) p2).getClass();
                PlayerControls.ToggleButton((Boolean) payload, (Integer) extra, callback,
                        composer, Hb.m_2.q(1), flags);
                return Unit.INSTANCE;
        }
    }

    public BooleanContentLambda(Boolean enabled, Integer iconRes, Function1 callback, int flags1,
                                int flags2) {
        this.caseIndex = 1;
        this.payload = enabled;
        this.extra = iconRes;
        this.callback = callback;
        this.flags = flags2;
    }
}
