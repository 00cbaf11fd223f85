package app.di.providers;

import di.Provider;

import inject.Checks;

import repository.Repository;

/**
 * Hands out the Repository held by the owning AppProviders each time get() is called.
 */
public final class RepositoryProvider implements Provider {
    public final AppProviders owner;

    public RepositoryProvider(
            AppProviders toGet
    ) {
        owner = toGet;
    }

    @Override
    public final Object get() {
        Repository repo = owner.repositoryProvider;
        // A missing repository is caught at lookup time rather than when it is first used.
        Checks.requireProvided(repo);
        return repo;
    }
}
