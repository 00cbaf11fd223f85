package app.di.providers;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import com.google.firebase.installations.FirebaseInstallationsApi;

/**
 * Hands out the FirebaseInstallationsApi held by the owning AppProviders each time get() is called.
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
        FirebaseInstallationsApi repo = owner.firebaseInstallations;
        // A missing repository is caught at lookup time rather than when it is first used.
        Preconditions.checkNotNullFromProvides(repo);
        return repo;
    }
}
