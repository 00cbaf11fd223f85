/*
 * Stores every argument of PlayerScreenKt.playerScreen so Compose can replay it with a new
 * Composer. invoke forwards the UI model, the EPG state, the index, eleven callbacks, the sheet
 * state and the modifier, in the constructor's order. It then appends the Composer and two
 * changed-flag words rebuilt from the stored ones.
 */
package app.chromecast.controller;

import app.ui.compose.SheetState;
import coroutines.LazyKt;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import stdlib.Unit;

public final /* synthetic */ class ScreenRenderer implements Function2 {
    /**
     * playerScreen takes two changed-flag ints, so both are kept; only this first one gets bit 0
     * forced on replay.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int changedFlags2;
    public final /* synthetic */ epg2.EpgUiState navigator;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ Function0 onBack;
    public final /* synthetic */ Function0 onClose;
    public final /* synthetic */ Function1 onClick;
    public final /* synthetic */ Function1 onDismiss;
    public final /* synthetic */ Function1 onNext;
    public final /* synthetic */ Function0 onLongClick;
    public final /* synthetic */ Function0 onSwipe;
    public final /* synthetic */ Function1 onPlay;
    public final /* synthetic */ Function0 onRetry;
    public final /* synthetic */ Function0 onShare;
    public final /* synthetic */ Function0 onSave;
    public final /* synthetic */ Integer index;
    public final /* synthetic */ SheetState header;
    public final /* synthetic */ ChromecastControllerUiModel uiState;

    /**
     * The call in invoke relies only on this assignment order, not on the field names; for
     * example, onLongClick holds the second callback argument.
     */
    public /* synthetic */ ScreenRenderer(ChromecastControllerUiModel uIModel, epg2.EpgUiState epgState, Integer num, Function1 function1, Function0 function0, Function1 function12, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function1 function13, Function1 function14, SheetState fInputSheetState, androidx.compose.ui.Modifier modifier, int changedParam, int i2) {
        this.uiState = uIModel;
        this.navigator = epgState;
        this.index = num;
        this.onClick = function1;
        this.onLongClick = function0;
        this.onDismiss = function12;
        this.onSwipe = function02;
        this.onBack = function03;
        this.onRetry = function04;
        this.onShare = function05;
        this.onSave = function06;
        this.onClose = function07;
        this.onPlay = function13;
        this.onNext = function14;
        this.header = fInputSheetState;
        this.modifier = modifier;
        this.changedFlags = changedParam;
        this.changedFlags2 = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer lVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the first word so playerScreen runs instead of skipping.
        int changed = LazyKt.updateChangedFlags(
                this.changedFlags | 1);
        // The second word goes through updateChangedFlags without any bit forced.
        int changed$iv = LazyKt.updateChangedFlags(this.changedFlags2);
        SheetState fInputSheetState = this.header;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // Arguments follow the constructor's parameter order exactly, with the Composer and the
        // two flag words appended at the end.
        PlayerScreenKt.playerScreen(this.uiState, this.navigator, this.index, this.onClick, this.onLongClick, this.onDismiss, this.onSwipe, this.onBack, this.onRetry, this.onShare, this.onSave, this.onClose, this.onPlay, this.onNext, fInputSheetState, modifier, lVar, changed, changed$iv);
        return Unit.INSTANCE;
    }
}
