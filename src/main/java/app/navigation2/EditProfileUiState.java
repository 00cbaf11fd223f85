/*
 * A Function0 that acts on its kind: kind 0 builds the object serializer for the login
 * profile-picker launch destination, kind 1 makes a new Compose mutable state starting at null,
 * kind 2 throws for an unprovided composition local, and any other kind returns the global Koin
 * container.
 */
package app.navigation2;

import no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv;
import java.lang.annotation.Annotation;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class EditProfileUiState implements Function0 {
    
    public final int kind;
    
    public EditProfileUiState(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke() {
        
        switch (kind) {
            case 0:
                return new ObjectSerializer<>("no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv", LoginProfilePickerPromotionAtLaunchNavigationModelTv.INSTANCE, new Annotation[0]);
            case 1:
                // Under the structural equality policy, writing a value that equals the current
                // one by equals is not treated as a change.
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                throw new IllegalStateException("LocalFocusContentVisibleItems not provided");
            // Kinds above 2, and negative ones, land here; if no Koin application has been started
            // this throws instead of returning null.
            default:
                Koin koin = GlobalContext.INSTANCE.getOrNull();
                if (koin != null) {
                    return koin;
                }
                throw new IllegalStateException("KoinApplication has not been started");
        }
    }
}
