// Stand-in for com.google.firebase.remoteconfig (not served here): the result type of
// ensureInitialized(). The app only waits for that task and reads nothing from its result, so
// no members are declared.
package com.google.firebase.remoteconfig

interface FirebaseRemoteConfigInfo
