// Stand-in for com.google.firebase.storage (Cloud Storage for Firebase, not served here): the
// Firebase.storage extension, giving the one FirebaseStorage stand-in.
package com.google.firebase.storage

import com.google.firebase.Firebase

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.instance
