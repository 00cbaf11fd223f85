/*
 * A Function0 dispatching on kind: kind 0 builds the serializer for the TV login destination, kind
 * 1 throws because the focus-request composition local was not provided, kind 2 returns true, and
 * any other kind builds a list serializer for logo images.
 */
package app.navigation2;

import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv;
import series.model.LogoImage;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class SectionsScreenFactory implements Function0 {
    
    public final int kind;
    
    public SectionsScreenFactory(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv", LoginNavigationModelTv.INSTANCE, new Annotation[0]);
            case 1:
                throw new IllegalStateException("LocalFocusContentShouldRequestFocus not provided");
            case 2:
                // Returned boxed, as invoke must yield an Object.
                return Boolean.TRUE;
            default:
                return new ArrayListSerializer<>(LogoImage.Companion.serializer());
        }
    }
}
