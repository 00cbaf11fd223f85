/*
 * Looks up a named classifier in a scope obtained from w.k() for the package m_2.k_2, returning it
 * as ya.e_2.
 */
package va;

import Ba.O_2;

import kotlin.jvm.functions.Function1;

public final class i_2 implements Function1 {
    public final j_2 w;

    public i_2(j_2 w) {
        this.w = w;
    }

    @Override
    public final Object invoke(Object obj) {
        Xa.f_2 name = (Xa.f_2) obj;
        O_2 module = w.k();
        Xa.c_2 packageName = m_2.k_2;
        hb.i_2 scope = module.D0(packageName).r();
        // A null scope calls j_2.a(11) and throws.
        if (scope == null) {
            j_2.a(11);
            throw null;
        }
        Ga.b_2 location = Ga.b_2.FROM_BUILTINS;
        ya.h_2 classifier = ((hb.a_2) scope).f(name, location);
        // A missing classifier, or one of another type, raises AssertionError naming the
        // package-qualified name or the classifier found.
        if (classifier == null) {
            throw new AssertionError("Built-in class " + packageName.c(name) + " is not found");
        }
        if (!(classifier instanceof ya.e_2)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
        }
        return (ya.e_2) classifier;
    }
}
