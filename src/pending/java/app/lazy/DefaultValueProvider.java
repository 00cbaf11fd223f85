package app.lazy;

import kotlin.collections.EmptyList;

import app.lazy.c_2;

/**
 * Its value always comes back as the shared EmptyList.INSTANCE instance, flagged false, whatever z is.
 */
public final class DefaultValueProvider extends c_2.h_2<Object> {
    public DefaultValueProvider(c_2 storageManager, kotlin.jvm.functions.Function0 function0) {
        super(storageManager, function0);
    }

    @Override // nb.c_2.h_2
    public final c_2.m_2<Object> c(boolean z) {
        EmptyList emptyLists = EmptyList.INSTANCE;
        return new c_2.m_2<>(emptyLists, false);
    }
}
