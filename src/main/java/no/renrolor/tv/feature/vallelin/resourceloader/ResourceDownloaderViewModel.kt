/*
 * Holds a Firebase Storage handle, a log tag, a LiveData flag for finished downloads, and the
 * exception that failure listeners resume coroutines with.
 */
package no.renrolor.tv.feature.vallelin.resourceloader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.Firebase
import com.google.firebase.storage.storage

class ResourceDownloaderViewModel : ViewModel() {
    class FailedToDownloadAllResources : Exception()

    val storage = Firebase.storage
    val logTag = "ValleLinEasterEgg"
    val downloaded = MutableLiveData<Boolean>()
}
