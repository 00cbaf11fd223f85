package app.navigation.legacy;

import android.graphics.RuntimeShader;
import android.os.Bundle;

import app.common.NavigationModel;

/**
 * Reads navigation models from Bundle arguments and sets shader uniforms.
 */
public final class BundleArgumentsKt {
    public static Object getNavigationModel(Bundle bundle) {
        // Uses the typed getParcelable overload, which requires API 33 or later. It returns null
        // when the key is missing. Below API 33 the untyped overload is read with a type check.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            Object value = bundle.getParcelable("argument:navigationModel");
            return value instanceof NavigationModel ? value : null;
        }
        return bundle.getParcelable("argument:navigationModel", NavigationModel.class);
    }

    public static void setShaderTime(RuntimeShader shader, float time) {
        // The uniform name must match the name declared in the shader source, or the shader
        // throws.
        shader.setFloatUniform("iTime", time);
    }
    /**
     * Uses the same key as getNavigationModel but reads the legacy class, so a bundle holding the
     * other type gives no value here.
     */
    public static Object getLegacyNavigationModel(Bundle bundle) {
        return bundle.getParcelable("argument:navigationModel", NavigationModel.class);
    }
}
