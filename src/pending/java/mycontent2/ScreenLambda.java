package mycontent2;

import kotlin.Unit;

import app.listpref.ListPrefDialogKtKt;
import app.listpref.ListPrefDialogModel;

import app.player.controls.PlayerChaptersLiveKt;

import epg2.EpgUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper whose kind is fixed by the constructor used; the opcode argument is ignored
 * and each constructor assigns fields in its own order, so capture0..2 mean different things per
 * kind.
 */
public final class ScreenLambda implements Function2 {

    public final Object capture0;
    public final Function0<Unit> capture1;
    public final Object capture2;

    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0: {
                // Flags are always 1 here, so no captured changed state is passed on.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0 | 1);
                MyContentKt.SettingsTopBar(
                		this.capture1, (String) this.capture2, (Function0<Unit>)this.capture0,
                        composer, changed);
                break;
            }
            case 1: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0 | 1);
                ListPrefDialogKtKt.ListPrefDialog(
                    this.capture1,
                    (Function0<Unit>) this.capture0,
                    (ListPrefDialogModel) this.capture2,
                    composer,
                    changed);
                break;
            }
            case 2: {
                // Kind 2 passes 7 instead of 1, unlike the other kinds.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                androidx.lifecycle.compose.LifecycleEffectKt.LifecycleEventEffect((androidx.lifecycle.Lifecycle.Event) this.capture0, (androidx.lifecycle.LifecycleOwner) this.capture2, this.capture1, composer, changed);
                break;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0 | 1);
                // Default branch is kind 3, the EPG chapters composable.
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
     * Kind 1: capture1 is the confirm callback, capture0 the second callback, capture2 the dialog
     * model.
     */
    public ScreenLambda(Function0<Unit> onConfirm, Function0<Unit> capture0, ListPrefDialogModel listPrefDialogModel,
            int opcode) {
        this.kind = 1;
        this.capture1 = onConfirm;
        this.capture0 = capture0;
        this.capture2 = listPrefDialogModel;
    }

    public ScreenLambda(EpgUiState epgDisplayModel, Function0<Unit> overlayVisibilityNotifier,
            Function1<? super Long, Unit> chapterSelectedCallback, int opcode) {
        this.kind = 3;
        this.capture0 = epgDisplayModel;
        this.capture1 = overlayVisibilityNotifier;
        this.capture2 = chapterSelectedCallback;
    }

    /**
     * Kind 0: capture0 holds onAction and capture1 onBack, reversed from their parameter order.
     */
    public ScreenLambda(Function0<Unit> onBack, String title, Function0<Unit> onAction,
            int opcode) {
        this.kind = 0;
        this.capture1 = onBack;
        this.capture2 = title;
        this.capture0 = onAction;
    }

    public ScreenLambda(androidx.lifecycle.Lifecycle.Event event,
            androidx.lifecycle.LifecycleOwner lifecycleOwner,
            Function0<Unit> backIntent,
            int opcode) {
        this.kind = 2;
        this.capture0 = event;
        this.capture2 = lifecycleOwner;
        this.capture1 = backIntent;
    }

}
