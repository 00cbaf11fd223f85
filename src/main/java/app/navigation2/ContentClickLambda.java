/*
 * A Function0 whose invoke result depends on the kind fixed at construction: kind 0 builds an
 * object serializer for the in-app-updates settings destination, kind 1 returns Unit, kind 2
 * builds a list serializer for section DTOs, and anything else returns the availability status
 * serializer.
 */
package app.navigation2;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel;
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityStatus;

public final class ContentClickLambda implements Function0 {
    
    public final int kind;
    
    public ContentClickLambda(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.InAppUpdates", SettingsNavigationModel.InAppUpdates.INSTANCE, new Annotation[0]);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return new ArrayListSerializer<>(pages.models.SectionDto.Companion.serializer());
            // Every kind other than 0, 1 and 2, negative values included, ends up here.
            default:
                return AvailabilityStatus.Companion.serializer();
        }
    }
    
}
