package avatarpicker;

import androidx.compose.runtime.State;

import app.navigation.callbacks.MultiActionHandler;

import channelselector.ChannelSelectorViewModel;

import app.vallelin.ui.GameView;

import app.film.ui.UiEvent;

import app.playability.BackgroundColorLambda;

import feature.login.profile.UserProfilesViewModel;

import no.renrolor.tv.core.ui.compose.modifiers.SelrilixModifiersKt;
import modifiers.ClickableModifiersKt;

/**
 * Each kind casts the target to a different type; the kind and the target type must match, or
 * invocation throws ClassCastException.
 */
public final class TargetLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public TargetLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) ((State) this.target).getValue()).floatValue());
            case 1:
                ((UserProfilesViewModel) this.target).onEditProfileSelected();
                return kotlin.Unit.INSTANCE;
            case 2:
                ((ChannelSelectorViewModel) this.target).loadEpgData();
                return kotlin.Unit.INSTANCE;
            case 3:
                return GameView.finishRound((GameView) this.target);
            case 4:
                // Polymorphic descriptor bound to the serializer's base class
                kotlinx.serialization.PolymorphicSerializer<?> serializer = (kotlinx.serialization.PolymorphicSerializer<?>) this.target;
                // The descriptor's children are supplied lazily through MultiActionHandler, and it
                // is tied to the serializer's base class a.
                return kotlinx.serialization.descriptors.ContextAwareKt.withContext(kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic", kotlinx.serialization.descriptors.PolymorphicKind.OPEN.INSTANCE, new kotlinx.serialization.descriptors.SerialDescriptor[0], new MultiActionHandler(2, serializer)), serializer.getBaseClass());
            case 5:
                ((kotlin.jvm.functions.Function1) this.target).invoke(UiEvent.RetryClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                // Fills the maximum size at fraction 1.0, then makes the area clickable, with the
                // target as the click action.
                return ClickableModifiersKt.clickableWithoutIndication(SelrilixModifiersKt.selrilixBackground(androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f), 0, BackgroundColorLambda.INSTANCE), true, (kotlin.jvm.functions.Function0) this.target);
        }
    }
}
