package va;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;

/**
 * Supplies a fixed four-element list of package views from the module of KotlinBuiltIns; the order of
 * the StandardNames package names is kept as written.
 */
public final class BuiltInPackagesSupplier implements Function0 {
    public final KotlinBuiltIns w;

    public BuiltInPackagesSupplier(KotlinBuiltIns w) {
        this.w = w;
    }

    @Override
    public final Object invoke() {
        KotlinBuiltIns builtIns = this.w;
        return Arrays.asList(new PackageViewDescriptor[]{builtIns.getBuiltInsModule().getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME), builtIns.getBuiltInsModule().getPackage(StandardNames.COLLECTIONS_PACKAGE_FQ_NAME), builtIns.getBuiltInsModule().getPackage(StandardNames.RANGES_PACKAGE_FQ_NAME), builtIns.getBuiltInsModule().getPackage(StandardNames.ANNOTATION_PACKAGE_FQ_NAME)});
    }
}
