/*
 * A Function0 picked by kind: kind 0 builds the serializer for the categories-overview page
 * destination, kind 1 returns Unit, and any other kind throws because the expressive-icons
 * composition local has no value provided.
 */
package app.navigation2;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import no.renrolor.tv.core.common.navigation.model.PageNavigationModel;

public final class IconSizeSpec implements Function0 {
    
    public final int kind;
    
    public IconSizeSpec(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.PageNavigationModel.CategoriesOverview", PageNavigationModel.CategoriesOverview.INSTANCE, new Annotation[0]);
            case 1:
                return Unit.INSTANCE;
            // Reached by every kind except 0 and 1, negatives included.
            default:
                throw new IllegalStateException("LocalUseExpressiveIcons not found");
        }
    }
    
}
