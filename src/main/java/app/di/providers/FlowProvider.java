/*
 * Adapts an AppProviders holder to the javax.inject Provider interface, reading the
 * transport-factory provider field on every get call rather than caching it.
 */
package app.di.providers;

import javax.inject.Provider;

import com.google.android.datatransport.TransportFactory;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

/**
 * Returns the Provider for TransportFactory itself, not a TransportFactory built from it.
 */
public final class FlowProvider implements Provider {
    public final AppProviders owner;

    public FlowProvider(
            AppProviders toGet
    ) {
        owner = toGet;
    }

    @Override
    public final Object get() {
        com.google.firebase.inject.Provider<TransportFactory> flow = owner.transportFactoryProvider;
        // Throws instead of returning null, so a holder built with a null provider fails at
        // injection time.
        Preconditions.checkNotNullFromProvides(flow);
        return flow;
    }
}
