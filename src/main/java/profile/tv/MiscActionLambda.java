/*
 * A no-argument action whose effect and result depend on variant, applied to one captured target.
 * The target's required type changes with the variant: an Activity for 0, a MutableState for 1, a
 * Context for 2, and a State holding a Number otherwise. A target of the wrong type throws
 * ClassCastException when invoked.
 */
package profile.tv;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import kotlin.jvm.functions.Function0;
import java.io.File;
import kotlin.Unit;

public final class MiscActionLambda implements Function0 {
    public final int variant;
    public final Object target;

    public MiscActionLambda(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Activity) this.target).finish();
                return Unit.INSTANCE;
            // Variant 1 sets the state to false and returns Unit.
            case 1:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Returns the cache directory itself rather than Unit. A null directory throws
            // IllegalStateException; otherwise mkdirs creates it and any missing parents. Its
            // boolean result is not checked, so an existing directory is returned as is.
            case 2:
                File cacheDir = ((Context) this.target).getCacheDir();
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                return cacheDir;
            // Any other variant, including negative ones, reads the state and boxes its value as a
            // Float, e.g. an Integer 3 gives 3.0f.
            default:
                return Float.valueOf(((Number) ((State) this.target).getValue()).floatValue());
        }
    }
}
