/*
 * Overrides c so that, whatever the flag, it returns w_2.w wrapped in a c_2.m_2 marked false.
 */
package app.lazy;

import U9.w_2;

import app.lazy.c_2;

public final class DefaultValueProvider extends c_2.h_2<Object> {
    public DefaultValueProvider(c_2 storageManager, ia.a_2 function0) {
        super(storageManager, function0);
    }

    @Override // nb.c_2.h_2
    public final c_2.m_2<Object> c(boolean z) {
        w_2 emptyLists = w_2.w;
        return new c_2.m_2<>(emptyLists, false);
    }
}
