// Descriptor of the cast framework module stand-in (CastDynamiteModuleImpl): these machines have no Google Play
// services to serve the module, so DynamiteModule loads the app's own copy, as it does for a module bundled locally.
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.cast.framework.dynamite;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.cast.framework.dynamite";
    public static final int MODULE_VERSION = 1;
}
