/*
 * Pushes a fresh snapshot of debug flags into a producer channel whenever any shared preference
 * changes.
 */
package app.preferences2;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ProducerScope;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ProducerScope store;

    public final DebugFlagStorage source;

    public PreferenceChangeListener(ProducerScope store, DebugFlagStorage source) {
        this.store = store;
        this.source = source;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is not checked, so every change sends the whole map returned by source.flags().
        LinkedHashMap flags = source.flags();
        Object result1 = store.trySend(flags);
        // trySend returns at once; any result other than a failed one means the snapshot was
        // queued, so the method returns without blocking.
        if (!(result1 instanceof ChannelResult.Failed)) {
            Unit result = (Unit) result1;
            Unit unit = Unit.INSTANCE;
            return;
        }
        // The channel did not take the value right away, so send it blocking
        Object obj = ((ChannelResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new Jb.m_2(store, flags, null))).a;
    }
}
