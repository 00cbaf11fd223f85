/*
 * Builds a fresh composed Modifier on each invoke, using a new ModalSheetDragModifier over the
 * captured handler and enabled flag as the factory.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function0;

public final class DelegateFactory implements Function0 {
    public final ModalSheetDragHandler2 item;
    public final boolean enabled;

    public DelegateFactory(ModalSheetDragHandler2 item, boolean enabled) {
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        // A new modifier object is made on every call, so repeated invokes do not share one
        // instance.
        ModalSheetDragModifier modifier = new ModalSheetDragModifier(this.item, this.enabled);
        // The modifier is composed with InspectableValueKt.getNoInspectorInfo() (NoInspectorInfo).
        return androidx.compose.ui.ComposedModifierKt.composed(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo(), modifier);
    }
}
