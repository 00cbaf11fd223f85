/*
 * Hands back a value chosen by the index: 0 an object serializer for a device-code UI state
 * singleton, 1 a scope built on a job, 2 a modifier, 3 a default serializer, 4 a state holding
 * false, and any other index Unit.
 */
package app.navigation.legacy;

import androidx.compose.ui.Modifier;

import base.Unit;

import graphics.ColorConstant;
import graphics.ColorValue;

import java.lang.annotation.Annotation;

import no.renrolor.tv.feature.notifications.FirebaseNotificationService;

import runtime.Jobs;
import runtime.Scopes;
import runtime.StateFactory;

import serialization.ObjectSerializer;

import serializers.DefaultSerializer;

public final class NavigationModelFactory implements functions.Function0 {
    public final int index;
    public NavigationModelFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0: return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.AddMoreAdultProfiles", DeviceCodeUiState.AddMoreAdultProfiles.INSTANCE, new Annotation[0]);
            case 1: {
                int i = FirebaseNotificationService.NO_FLAGS;
                // A job is requested on every call and handed straight to the scope; nothing is
                // cached on the factory.
                return Scopes.of(Jobs.newJob());
            }
            case 2: {
                // Only the modifier base and two constants are passed; no field of the factory is
                // involved.
                return androidx.compose.foundation.a_2.b(Modifier.Companion.w, ColorValue.DEFAULT_COLOR, ColorConstant.VALUE);
            }
            case 3: return DefaultSerializer.INSTANCE;
            case 4: {
                Boolean bool = false;
                return StateFactory.stateOf(bool);
            }
            default: return Unit.INSTANCE;
        }
    }
}
