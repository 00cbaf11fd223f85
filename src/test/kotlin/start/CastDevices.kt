package start

import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.ApplicationMetadata
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastReceiverStandIn
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.zzq
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Play services' cast service, as the host plays it (these machines have no Play services): the cast client that a
 * CastSession makes (the framework's GoogleApi `com.google.android.gms.cast.zzbr`) connects to the stand-in receiver
 * (`CastReceiverStandIn`), sends its messages there and gets the receiver's answers on the main thread, as from the
 * service. Everything else that runs through a GoogleApi goes on as it would.
 */
@Implements(GoogleApi::class, isInAndroidSdk = false)
open class GoogleApiShadow {
    @RealObject
    protected lateinit var api: GoogleApi<*>

    @Implementation
    protected open fun doWrite(call: TaskApiCall<*, *>): Task<*> = reflector(GoogleApiReflector::class.java, api).doWrite(call)

    @ForType(GoogleApi::class)
    interface GoogleApiReflector {
        @Direct
        fun doWrite(call: TaskApiCall<*, *>): Task<*>
    }
}

@Implements(className = "com.google.android.gms.cast.zzbr", isInAndroidSdk = false)
class CastClientShadow : GoogleApiShadow() {
    private val main = Handler(Looper.getMainLooper())
    private val receiver get() = CastReceiverStandIn.get()
    private val listeners = mutableListOf<zzq>()
    private val callbacks = mutableMapOf<String, Cast.MessageReceivedCallback>()
    private var connected = false
    private var metadata: ApplicationMetadata? = null

    private val device: CastDevice
        get() = api.javaClass.getDeclaredField("zzw").apply { isAccessible = true }.get(api) as CastDevice

    /** connect: to the device of the client's options; the listeners hear it on the main thread. */
    @Implementation
    fun zze(): Task<Void> {
        check(device.deviceId == receiver.device.deviceId) { "no device ${device.deviceId} on the network" }
        connected = true
        main.post { listeners.forEach { it.zza() } }
        return Tasks.forResult(null)
    }

    /** disconnect */
    @Implementation
    fun zzf(): Task<Void> {
        connected = false
        receiver.disconnect()
        return Tasks.forResult(null)
    }

    /** removeMessageReceivedCallbacks */
    @Implementation
    fun zzg(namespace: String): Task<Void> {
        callbacks.remove(namespace)
        return Tasks.forResult(null)
    }

    /** sendMessage */
    @Implementation
    fun zzh(namespace: String, message: String): Task<Void> {
        check(connected) { "not connected" }
        receiver.receive(namespace, message)
        return Tasks.forResult(null)
    }

    /** setMessageReceivedCallbacks */
    @Implementation
    fun zzi(namespace: String, callback: Cast.MessageReceivedCallback?): Task<Void> {
        if (callback == null) callbacks.remove(namespace) else callbacks[namespace] = callback
        return Tasks.forResult(null)
    }

    @Implementation fun zzj(): String? = null
    @Implementation fun zzk(listener: zzq) { listeners.add(listener) }
    @Implementation fun zzl(): Boolean = connected
    @Implementation fun zzm(): Boolean = false
    @Implementation fun zza(): Double = 1.0
    @Implementation fun zzb(): Int = -1
    @Implementation fun zzc(): Int = -1
    @Implementation fun zzd(): ApplicationMetadata? = metadata

    /** The session's launch or join of the receiver application (the module asks for it once connected). */
    override fun doWrite(call: TaskApiCall<*, *>): Task<*> {
        check(connected) { "not connected" }
        val launched = receiver.launch(CastContext.getSharedInstance()!!.castOptions.receiverApplicationId) { namespace, message ->
            main.post { callbacks[namespace]?.onMessageReceived(device, namespace, message) }
        }
        val metadata = receiver.metadata().also { metadata = it }
        return Tasks.forResult(object : Cast.ApplicationConnectionResult {
            override fun getApplicationMetadata() = metadata
            override fun getApplicationStatus() = "Ready"
            override fun getSessionId() = "stand-in-session"
            override fun getWasLaunched() = launched
            override fun getStatus() = Status.RESULT_SUCCESS
        })
    }
}
