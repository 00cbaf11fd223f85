package app.di.providers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.inject.Provider;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.installations.FirebaseInstallationsApi;

import com.google.firebase.FirebaseApp;

/**
 * Holds the four dependencies that the provider classes in this package read back and hand out.
 */
public final class AppProviders {
    public final FirebaseApp sessionProvider;
    public final FirebaseInstallationsApi repositoryProvider;
    public final Provider<FirebaseRemoteConfig> cacheProvider;
    public final Provider<TransportFactory> flowProvider;

    /**
     * The references are stored as given, with no null check. Null checks happen later in each
     * provider's get().
     */
    public AppProviders(
            FirebaseApp sessionProvider, FirebaseInstallationsApi repositoryProvider,
            Provider<FirebaseRemoteConfig> cacheProvider,
            Provider<TransportFactory> flowProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.flowProvider = flowProvider;
    }
}
