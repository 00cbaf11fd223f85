/*
 * Immutable holder for four shared dependencies: the app instance, the installations API and two
 * lazily resolved providers. Provider adapters in this package keep a reference to one holder and
 * read its public fields on each get call.
 */
package app.di.providers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.inject.Provider;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.installations.FirebaseInstallationsApi;

import com.google.firebase.FirebaseApp;

public final class AppProviders {
    public final FirebaseApp firebaseApp;
    public final FirebaseInstallationsApi firebaseInstallations;
    public final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    public final Provider<TransportFactory> transportFactoryProvider;

    public AppProviders(
            FirebaseApp firebaseApp, FirebaseInstallationsApi firebaseInstallations,
            Provider<FirebaseRemoteConfig> remoteConfigProvider,
            Provider<TransportFactory> transportFactoryProvider
    ) {
        // Stored without null checks; a null only shows up later, when an adapter's get rejects
        // it.
        this.firebaseApp = firebaseApp;
        this.firebaseInstallations = firebaseInstallations;
        this.remoteConfigProvider = remoteConfigProvider;
        this.transportFactoryProvider = transportFactoryProvider;
    }
}
