package va;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;

/**
 * Supplies a fixed four-element list of package views from the module of j_2; the order of the m_2
 * names is kept as written.
 */
public final class g_2 implements Function0 {
    public final j_2 w;

    public g_2(j_2 w) {
        this.w = w;
    }

    @Override
    public final Object invoke() {
        j_2 builtIns = this.w;
        return Arrays.asList(new PackageViewDescriptor[]{builtIns.k().D0(m_2.k_2), builtIns.k().D0(m_2.m), builtIns.k().D0(m_2.n), builtIns.k().D0(m_2.l)});
    }
}
