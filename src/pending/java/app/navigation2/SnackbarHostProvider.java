/*
 * A Function0 with five outcomes chosen by kind: the serializer for the single-user profile-picker
 * destination, StateFactory.stateOf applied to false, a list serializer for plug references, an
 * error for an unprovided snackbar host state, and, for kind 4 and above or any negative kind, a
 * light shadow Modifier.
 */
package app.navigation2;

import app.ui.modifiers.ShadowModifiersKt;

import androidx.compose.ui.Modifier;

import java.lang.annotation.Annotation;

import app.state.StateFactory;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import pages.models.PlugRef;

import app.graphics.ColorConstant;

public final class SnackbarHostProvider implements Function0 {
    
    public final int kind;
    
    public SnackbarHostProvider(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.SingleUserProfilePickerNavigationModelTv", SingleUserProfilePickerNavigationModelTv.INSTANCE, new Annotation[0]);
            case 1:
                return StateFactory.stateOf(Boolean.FALSE);
            case 2:
                return new ArrayListSerializer<>(PlugRef.PlugRefSerializer.instance);
            case 3:
                throw new IllegalStateException("LocalSnackbarHostState not provided, you should probably be using NrkScaffold()");
            default:
                // The shadow is applied to the empty Modifier companion, so the result holds only
                // that shadow in the default color.
                return ShadowModifiersKt.lightShadow(Modifier.Companion.$$INSTANCE, ColorConstant.DEFAULT);
        }
    }
}
