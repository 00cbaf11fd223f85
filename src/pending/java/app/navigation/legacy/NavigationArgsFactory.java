/*
 * Returns a navigation serializer or default chosen by the index: 0 and 1 give serializers, 2
 * Unit, 3 a new all-zero Bounds, and any other index the child serializers of AvailabilityDto.
 */
package app.navigation.legacy;

import base.Unit;

import geometry.Bounds;

import java.lang.annotation.Annotation;

import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom;
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel;
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityDto;

import serialization.ObjectSerializer;

public final class NavigationArgsFactory implements functions.Function0 {
    public final int index;
    public NavigationArgsFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return NavigatingToDeviceCodeLoginFrom.createSerializer();
            // Wraps the FeatureFlags singleton in an object serializer under its fully qualified
            // serial name, with an empty annotation array.
            case 1: return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.FeatureFlags", SettingsNavigationModel.FeatureFlags.INSTANCE, new Annotation[0]);
            case 2: return Unit.INSTANCE;
            case 3: {
                return new Bounds(0, 0, 0, 0);
            }
            default: return AvailabilityDto.childSerializers();
        }
    }
}
