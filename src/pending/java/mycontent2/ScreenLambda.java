/*
 * Renders one of four composables, and each constructor fixes the kind and arranges its arguments
 * into three captures. Kind 0 draws SettingsTopBar, kind 1 ListPrefDialog, kind 2 the k2.l_2.a
 * call with a lifecycle pair, and kind 3 PlayerChapters. capture1 is typed and holds a Function0
 * in every kind.
 */
package mycontent2;

import kotlin.Unit;

import app.listpref.ListPrefDialogKt;
import app.listpref.ListPrefDialogModel;

import app.player.controls.PlayerChaptersLiveKt;

import epg2.EpgUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {

    public final Object capture0;
    public final Function0<Unit> capture1;
    public final Object capture2;

    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        a0.h_2 composer = (a0.h_2) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0: {
                // For kind 0, capture1 is onBack, capture2 the title and capture0 the action, and
                // SettingsTopBar receives them in that order.
                int changed = Hb.m_2.q(0 | 1);
                MyContentKt.SettingsTopBar(
                		this.capture1, (String) this.capture2, (Function0<Unit>)this.capture0,
                        composer, changed);
                break;
            }
            case 1: {
                int changed = Hb.m_2.q(0 | 1);
                ListPrefDialogKt.ListPrefDialog(
                    this.capture1,
                    (Function0<Unit>) this.capture0,
                    (ListPrefDialogModel) this.capture2,
                    composer,
                    changed);
                break;
            }
            case 2: {
                // Only this kind starts from 7 instead of 1 before Hb.m_2.q.
                int changed = Hb.m_2.q(7);
                k2.l_2.a((androidx.lifecycle.m_2.a_2) this.capture0, (androidx.lifecycle.t_2) this.capture2, this.capture1, composer, changed);
                break;
            }
            default: {
                int changed = Hb.m_2.q(0 | 1);
                PlayerChaptersLiveKt.PlayerChapters(
                    (EpgUiState) this.capture0,
                    this.capture1,
                    (Function1<? super Long, Unit>) this.capture2,
                    composer,
                    changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes kind 1: onConfirm goes to capture1, the second callback to capture0 and the dialog
     * model to capture2.
     */
    public ScreenLambda(Function0<Unit> onConfirm, Function0<Unit> capture0, ListPrefDialogModel listPrefDialogModel,
            int opcode) {
        this.kind = 1;
        this.capture1 = onConfirm;
        this.capture0 = capture0;
        this.capture2 = listPrefDialogModel;
    }

    /**
     * Fixes kind 3, and capture2 holds the chapter callback that takes a Long.
     */
    public ScreenLambda(EpgUiState epgDisplayModel, Function0<Unit> overlayVisibilityNotifier,
            Function1<? super Long, Unit> chapterSelectedCallback, int opcode) {
        this.kind = 3;
        this.capture0 = epgDisplayModel;
        this.capture1 = overlayVisibilityNotifier;
        this.capture2 = chapterSelectedCallback;
    }

    /**
     * Fixes kind 0, so capture2 holds the String title and capture0 the action that SettingsTopBar
     * casts.
     */
    public ScreenLambda(Function0<Unit> onBack, String title, Function0<Unit> onAction,
            int opcode) {
        this.kind = 0;
        this.capture1 = onBack;
        this.capture2 = title;
        this.capture0 = onAction;
    }

    /**
     * Fixes kind 2: the back callback goes to capture1, and the other two go to capture0 and
     * capture2, matching how invoke reads them.
     */
    public ScreenLambda(androidx.lifecycle.m_2.a_2 event,
            androidx.lifecycle.t_2 savedStateHandle,
            Function0<Unit> backIntent,
            int opcode) {
        this.kind = 2;
        this.capture0 = event;
        this.capture2 = savedStateHandle;
        this.capture1 = backIntent;
    }

}
