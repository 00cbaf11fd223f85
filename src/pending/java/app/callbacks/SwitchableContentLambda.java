/*
 * Compose content lambda that renders RetryError for caseIndex 0, PlainText for 1, or CodeContent
 * for any other value, from a payload and an extra field. The first constructor stores a Modifier
 * in extra under any caseIndex, while the second fixes caseIndex to 2.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.plugs.PageComposablesKt;
import devicecode.DeviceCodeSplitKt;
import devicecode.DeviceCodeSplitUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableContentLambda implements Function2 {
    public final int caseIndex;
    public final Object payload;
    public final Object extra;

    /**
     * For branches 0 and 1, payload is the Function0 or String and extra is the Modifier. A
     * caseIndex of 2 or more given here would send that Modifier to the DeviceCodeSplitUiModel
     * cast, which fails.
     */
    public SwitchableContentLambda(Object payload, Modifier modifier, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.extra = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (caseIndex) {
            case 0:
                // RetryError and PlainText take the int and the Composer first, then the Modifier
                // and content. CodeContent takes them last.
                RetryErrorKt.RetryError(Hb.m_2.q(1), composer,
                        (Modifier) extra, (Function0) payload);
                return Unit.INSTANCE;
            case 1:
                PageComposablesKt.PlainText(Hb.m_2.q(1), composer,
                        (Modifier) extra, (String) payload);
                return Unit.INSTANCE;
            default:
                DeviceCodeSplitKt.CodeContent((DeviceCodeSplitUiModel) extra,
                        (Function0) payload, composer, Hb.m_2.q(1));
                return Unit.INSTANCE;
        }
    }

    // Here the model is kept in extra and the callback in payload.
    public SwitchableContentLambda(DeviceCodeSplitUiModel model, Function0 callback, int flags) {
        this.caseIndex = 2;
        this.payload = callback;
        this.extra = model;
    }
}
