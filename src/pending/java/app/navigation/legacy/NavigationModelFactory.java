package app.navigation.legacy;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import graphics.ColorConstant;
import graphics.ColorValue;

import java.lang.annotation.Annotation;

import no.renrolor.tv.feature.notifications.FirebaseNotificationService;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.compose.runtime.SnapshotStateKt;

import kotlinx.serialization.internal.ObjectSerializer;

import serializers.DefaultSerializer;

/**
 * Each instance builds the value selected by index. Any index above 4 falls through to
 * Unit.INSTANCE.
 */
public final class NavigationModelFactory implements kotlin.jvm.functions.Function0 {
    public final int index;
    public NavigationModelFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            // The serial name string must stay the same as the one already in use, or stored and
            // encoded data will no longer match.
            case 0: return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.AddMoreAdultProfiles", DeviceCodeUiState.AddMoreAdultProfiles.INSTANCE, new Annotation[0]);
            case 1: {
                // This read has no effect on the returned value.
                int i = FirebaseNotificationService.NO_FLAGS;
                // Returns a new scope backed by a new job on every call, so scopes are never
                // shared between calls.
                return CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null));
            }
            case 2: {
                return androidx.compose.foundation.a_2.b(Modifier.Companion, ColorValue.DEFAULT_COLOR, ColorConstant.VALUE);
            }
            case 3: return DefaultSerializer.INSTANCE;
            case 4: {
                // Every call creates a new state, starting at false.
                Boolean bool = false;
                return SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
            }
            default: return Unit.INSTANCE;
        }
    }
}
