/*
 * Renders one of four screens chosen by kind, casting two untyped captures to what that screen
 * needs: MyContentScreenPortable, ChannelsRoute, searchScreen, or the seek bar section of
 * ControlsLayout. The flags are always Hb.m_2.q(1). The first constructor takes kind directly, and
 * the second fixes kind 2 for the search screen.
 */
package mycontent2;

import kotlin.Unit;

import app.ui.navigation.ChannelsScreens;

import app.feature.search.SearchScreenKt;

import app.player.controls.ControlsLayout;
import app.player.controls.PlayerSeekBarTvState;

import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class MultiBlockLambda implements Function2 {
    public final Object capture0;
    public final Object capture1;

    public final int kind;

    /**
     * Kind alone picks the branch, and captures that do not match that branch's types fail with
     * ClassCastException in invoke.
     */
    public MultiBlockLambda(int opcode, int kind, Object capture0, Object capture1) {
        this.kind = kind;
        this.capture0 = capture0;
        this.capture1 = capture1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int opcode = this.kind;
        a0.h_2 composer = (a0.h_2) p1;
        ((Integer) p2).intValue();
        int i7 = 1;
        int changed = Hb.m_2.q(i7);
        switch (opcode) {
            case 0: {
                MyContentScreenPortableKt.MyContentScreenPortable(
                        (Function1) this.capture0,
                        (Function2) this.capture1,
                        composer,
                        changed);
                return Unit.INSTANCE;
            }
            case 1: {
                // Because of this cast, capture1 must be the Modifier.Companion object itself, not
                // just any Modifier.
                ChannelsScreens.ChannelsRoute(
                        (Function1) this.capture0,
                        (Modifier.Companion) this.capture1,
                        composer,
                        changed);
                return Unit.INSTANCE;
            }
            case 2: {
                // searchScreen takes the navigation model first, so it reads capture1 before
                // capture0, unlike the other branches.
                SearchScreenKt.searchScreen(
                        (SearchNavigationModel) this.capture1,
                        (Function1) this.capture0,
                        composer,
                        changed);
                return Unit.INSTANCE;
            }
            default: {
                ControlsLayout.seekBarSection(
                        (PlayerSeekBarTvState) this.capture0,
                        (Modifier) this.capture1,
                        composer,
                        changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * search goes to capture1 and onNavigate to capture0, the layout that the kind 2 branch reads.
     */
    public MultiBlockLambda(SearchNavigationModel search,
            Function1 onNavigate, int opcode) {
        this.kind = 2;
        this.capture1 = search;
        this.capture0 = onNavigate;
    }
}
