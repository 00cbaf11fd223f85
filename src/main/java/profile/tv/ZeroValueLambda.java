/*
 * Returns a fixed value picked by variant; only 1 and 2 give anything other than Unit, and 0 or
 * any unlisted variant returns Unit.
 */
package profile.tv;

import feature.login.profile.TileComponentsKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Variant 1 returns the integer 0; variant 2 returns SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy()); others return Unit.
 */
public final class ZeroValueLambda implements Function0 {
    public final int variant;

    public ZeroValueLambda(int i) {
        this.variant = i;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                float avatarWidth = TileComponentsKt.getAvatarWidth();
                return 0;
            case 2:
                // Each invoke creates a new state object, so separate calls never share one.
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return Unit.INSTANCE;
        }
    }
}
