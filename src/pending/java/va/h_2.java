/*
 * Builds three maps over every constant of enum k and wraps them in j_2.a_2: constant to second
 * descriptor, first descriptor to second, and second to first.
 */
package va;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import ob.K_2;

public final class h_2 implements Function0 {
    public final j_2 w;

    public h_2(j_2 w) {
        this.w = w;
    }

    @Override
    public final Object invoke() {
        EnumMap enumMap = new EnumMap(k.class);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        // A null string or descriptor at any step calls j_2.a with a code and throws before any
        // later constant is processed.
        for (k entry : k.values()) {
            String value = entry.w.g();
            j_2 builtIns = this.w;
            if (value == null) {
                j_2.a(46);
                throw null;
            }
            K_2 descriptor = builtIns.j(value).u();
            if (descriptor == null) {
                j_2.a(47);
                throw null;
            }
            String value2 = entry.x.g();
            if (value2 == null) {
                j_2.a(46);
                throw null;
            }
            K_2 descriptor2 = builtIns.j(value2).u();
            if (descriptor2 == null) {
                j_2.a(47);
                throw null;
            }
            enumMap.put((Object) entry, (Object) descriptor2);
            // Repeated descriptors overwrite earlier HashMap entries, so the last constant in
            // declaration order wins.
            hashMap.put(descriptor, descriptor2);
            hashMap2.put(descriptor2, descriptor);
        }
        return new j_2.a_2(enumMap, hashMap, hashMap2);
    }
}
