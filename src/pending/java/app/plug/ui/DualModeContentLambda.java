package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.qrcode.data.QrCodeRequest;
import androidx.compose.foundation.shape.RoundedCornerShape;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.home.page.PromoPosition;
import app.qrcode.QrCodeView;
import app.section.SectionPlug;

/**
 * One class serves two unrelated composables; the fields are reused with a different meaning in
 * each variant.
 */
public final class DualModeContentLambda implements Function2 {
    // Set by the constructor used; picks the composable that invoke calls.
    public final int variant;
    public final Object $content;
    public final Object $position;
    public final Modifier $modifier;
    public final Object $handler;
    public final Object $action;
    public final int $index;
    public final int $$changed;

    public DualModeContentLambda(SectionPlug sectionPlug, int index, PromoPosition promoPosition, Function1 handler, Function0 action, Modifier modifier, int changed) {
        this.variant = 0;
        this.$content = sectionPlug;
        this.$index = index;
        this.$position = promoPosition;
        this.$handler = handler;
        this.$action = action;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    /**
     * In variant 1 the slots shift: $position holds the companion, $handler the shape, $action the
     * description, and $index holds the changed flags while $$changed holds the second flags
     * value.
     */
    public DualModeContentLambda(QrCodeRequest image, Modifier.Companion companion, Modifier modifier, RoundedCornerShape shape, String description, int index, int changed) {
        this.variant = 1;
        this.$content = image;
        this.$position = companion;
        this.$modifier = modifier;
        this.$handler = shape;
        this.$action = description;
        this.$index = index;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 takes the QR code path.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SectionPlug sectionPlug = (SectionPlug) this.$content;
                Function0 action = (Function0) this.$action;
                CategoryOverviewKt.categoryOverviewSection(sectionPlug, this.$index, (PromoPosition) this.$position, (Function1) this.$handler, action, this.$modifier, (Composer) obj, flags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Here $index, not $$changed, is the value that gets bit 0 set, because the second
                // constructor stored its index argument in $$changed and its changed argument in
                // $index.
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$index | 1);
                QrCodeView.show((QrCodeRequest) this.$content, (Modifier.Companion) this.$position, this.$modifier, (RoundedCornerShape) this.$handler, (String) this.$action, (Composer) obj, flags2, this.$$changed);
                return Unit.INSTANCE;
        }
    }
}
