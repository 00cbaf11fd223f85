/*
 * A Function0 chosen by kind: kind 0 builds the serializer for the debug-flags settings
 * destination, kind 1 returns Unit, and any other kind reads the static localAppImageLoader field
 * and returns null.
 */
package app.navigation2;

import app.ui.compose.NrkImageKt;

import app.compose.CompositionLocal2;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel;

public final class ProgramClickLambda implements Function0 {
    
    public final int kind;
    
    public ProgramClickLambda(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.DebugFlags", SettingsNavigationModel.DebugFlags.INSTANCE, new Annotation[0]);
            case 1:
                return Unit.INSTANCE;
            default:
                CompositionLocal2 local = NrkImageKt.localAppImageLoader;
                // This branch returns null whatever the field holds.
                return null;
        }
    }
}
