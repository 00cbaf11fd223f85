/*
 * Picks one of two composables by the kind value set at construction and draws it with the
 * captured data on each invoke.
 */
package app.player.controls;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import graphics.AddChildProfileInfoComposeKt;

import kotlin.Unit;

public final class DispatchLambda implements Function2 {

    public final int kind;

    /**
     * Its type depends on kind: a Modifier when kind is 0 and an ArrayList for any other value; a
     * mismatch makes the cast in invoke throw ClassCastException.
     */
    public final Object data;

    public DispatchLambda(int index, int kind, Object data) {

        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Composer composer = (Composer) p1;
        switch (i) {
            case 0: {
                PlayerChaptersLiveKtKt.LoadingState(
                        ((Modifier) this.data),
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, so 1 and 7 both draw StickerRow.
            default: {
                AddChildProfileInfoComposeKt.StickerRow(
                        (ArrayList) this.data,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
