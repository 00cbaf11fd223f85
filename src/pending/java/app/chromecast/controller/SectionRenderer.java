/*
 * Replays PlayerScreenKt.playerControls with a new Composer. It keeps the UI model, five Function0
 * callbacks and the modifier from the original call, and passes them back in constructor order.
 * The changed flags it passes have bit 0 set, so playerControls runs rather than skipping.
 */
package app.chromecast.controller;

import coroutines.LazyKt;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import stdlib.Unit;

public final /* synthetic */ class SectionRenderer implements Function2 {
    public final /* synthetic */ Function0 content;
    public final /* synthetic */ Function0 footer;
    /**
     * Flags of the original call; every replay derives its flags from this value.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ Function0 onPrimary;
    public final /* synthetic */ Function0 onSecondary;
    public final /* synthetic */ Function0 onTertiary;
    public final /* synthetic */ ChromecastControllerUiModel uiState;

    public /* synthetic */ SectionRenderer(ChromecastControllerUiModel uIModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, androidx.compose.ui.Modifier modifier, int changedParam) {
        this.uiState = uIModel;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.onTertiary = function03;
        this.content = function04;
        this.footer = function05;
        this.modifier = modifier;
        this.changedFlags = changedParam;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer lVar = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = LazyKt.updateChangedFlags(
                this.changedFlags | 1);
        Function0 function0 = this.footer;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // content and footer follow onPrimary, onSecondary and onTertiary as the fourth and fifth
        // callbacks, in the same positions they had in the constructor.
        PlayerScreenKt.playerControls(this.uiState, this.onPrimary, this.onSecondary, this.onTertiary, this.content, function0, modifier, lVar, changed);
        return Unit.INSTANCE;
    }
}
