package app.di.providers;

import components.ComponentProvider;

import di.Provider;

import flow.FlowComponent;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

/**
 * Returns the ComponentProvider for FlowComponent itself, not a FlowComponent built from it.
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
        ComponentProvider<FlowComponent> flow = owner.flowProvider;
        // A missing provider is reported here, before any caller tries to use it.
        Preconditions.requireProvided(flow);
        return flow;
    }
}
