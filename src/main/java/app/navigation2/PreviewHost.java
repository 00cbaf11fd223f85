/*
 * A Function0 that returns a new object serializer bound to the portable my-content destination
 * singleton for kind 0, and Unit for every other kind.
 */
package app.navigation2;

import no.renrolor.tv.core.common.navigation.model.MyContentNavigationModelPortable;
import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class PreviewHost implements Function0 {
    
    public final int kind;
    
    public PreviewHost(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                // The first argument becomes the serializer's serial name, so changing it changes
                // how this destination is identified when encoded.
                return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.MyContentNavigationModelPortable", MyContentNavigationModelPortable.INSTANCE, new Annotation[0]);
            default:
                return Unit.INSTANCE;
        }
    }
    
}
