package app.di.providers;

import cache.CacheComponent;

import components.ComponentProvider;

import flow.FlowComponent;

import repository.Repository;

import session.Session;

/**
 * Holds the four dependencies that the provider classes in this package read back and hand out.
 */
public final class AppProviders {
    public final Session sessionProvider;
    public final Repository repositoryProvider;
    public final ComponentProvider<CacheComponent> cacheProvider;
    public final ComponentProvider<FlowComponent> flowProvider;

    /**
     * The references are stored as given, with no null check. Null checks happen later in each
     * provider's get().
     */
    public AppProviders(
            Session sessionProvider, Repository repositoryProvider,
            ComponentProvider<CacheComponent> cacheProvider,
            ComponentProvider<FlowComponent> flowProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.flowProvider = flowProvider;
    }
}
