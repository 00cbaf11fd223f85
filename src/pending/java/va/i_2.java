package va;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Resolves a built-in class by name in the m_2.k_2 package scope of the module.
 */
public final class i_2 implements Function1 {
    public final j_2 w;

    public i_2(j_2 w) {
        this.w = w;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.reflect.jvm.internal.impl.name.Name name = (kotlin.reflect.jvm.internal.impl.name.Name) obj;
        ModuleDescriptorImpl module = w.k();
        FqName packageName = m_2.k_2;
        hb.i_2 scope = module.D0(packageName).r();
        if (scope == null) {
            j_2.a(11);
            throw null;
        }
        kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation location = kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_BUILTINS;
        // FROM_BUILTINS marks the lookup location for the scope.
        kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor classifier = ((hb.a_2) scope).f(name, location);
        if (classifier == null) {
            // A missing name is an invariant break, so it fails with AssertionError instead of
            // returning null.
            throw new AssertionError("Built-in class " + packageName.c(name) + " is not found");
        }
        // Only class descriptors are accepted; other classifiers with the same name are rejected.
        if (!(classifier instanceof kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
        }
        return (kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) classifier;
    }
}
