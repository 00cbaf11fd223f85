// Stand-in for com.google.firebase.storage (Cloud Storage for Firebase, not served here): one bucket,
// the folder stubs/firebase-storage (see StorageReference.getFile).
package com.google.firebase.storage

class FirebaseStorage private constructor() {

    /** The root of the bucket. */
    val reference: StorageReference
        get() = StorageReference("")

    internal companion object {
        val instance = FirebaseStorage()
    }
}
