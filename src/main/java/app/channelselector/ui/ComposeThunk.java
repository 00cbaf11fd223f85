/*
 * Runs one of four zero-argument actions chosen by kind, and each action reads target as a
 * different type. It either reads a float from a State, forwards to another Function0, sends a
 * feedback email using a view's Context, or builds a shimmer Modifier.
 */
package app.channelselector.ui;

import android.content.Context;
import androidx.compose.ui.platform.ComposeView;
import app.tasks.IntentHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.shimmer.ShimmerModifierKtKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Shape;

public final class ComposeThunk implements Function0 {
    public final int kind;
    public final Object target;

    public ComposeThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For kind 0, target is a State holding a Number. A held value of 2 comes back as
                // 2.0f.
                return ((Number) ((State) this.target).getValue()).floatValue();

            case 1:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;

            case 2: {
                Context context = ((ComposeView) this.target).getContext();
                // No email is sent when the view has no Context. Unit is returned either way.
                if (context != null) {
                    IntentHelper.INSTANCE.sendFeedbackEmail(context, null);
                }
                return Unit.INSTANCE;
            }

            // Every kind other than 0, 1 and 2, including negative ones, treats target as a Shape.
            default:
                return ShimmerModifierKtKt.shimmerPulse(androidx.compose.ui.Modifier.Companion, (Shape) this.target);
        }
    }

}
