/*
 * Receives network service discovery callbacks, tracks whether discovery is running, and publishes
 * the login host's name to the shared host flow, or null when a service is lost. The last found
 * service is kept so that continueMagicLogin can ask NsdManager to resolve it. Once it is
 * resolved, the registered callback runs in a coroutine on the IO dispatcher. The callback must be
 * registered before resolving, or the resolved service is only logged.
 */
package no.renrolor.innlogging.library.magic

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import logging.Logger

internal class MagicDiscoveryListener(
    private val nsdManager: NsdManager,
    private val magicAndQrLoginFlowProvider: MagicAndQrLoginFlowProvider,
) : NsdManager.DiscoveryListener {
    /**
     * Overwritten by every found service, whatever its type; stays null until the first one.
     */
    internal var discoveredServiceInfo: NsdServiceInfo? = null
    var onServiceResolvedCallback: (suspend (NsdServiceInfo) -> Unit)? = null
    var isDiscovering = false
        private set

    internal val networkServiceResListener = object : NsdManager.ResolveListener {
        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            Logger.log("Resolved service. ${serviceInfo.serviceName}")
            // The resolve callback is not a coroutine, so the suspending callback is launched
            // rather than called directly.
            GlobalScope.launch(Dispatchers.IO) {
                onServiceResolvedCallback?.invoke(serviceInfo)
            }
        }

        override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
            Logger.error("Resolve failed: $errorCode")
        }
    }

    /**
     * Does nothing when no service has been found yet.
     */
    fun continueMagicLogin() {
        discoveredServiceInfo?.let {
            try {
                nsdManager.resolveService(it, networkServiceResListener)
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from resolveService is logged and swallowed, so a
                // repeated call does not crash.
                Logger.log("Illegal Argument: Assuming that service is already registered. Ex: $e ")
            }
        }
    }

    override fun onDiscoveryStarted(serviceType: String?) {
        Logger.log("Discovery started: $serviceType")
        isDiscovering = true
    }

    override fun onDiscoveryStopped(serviceType: String?) {
        isDiscovering = false
        Logger.log("Discovery stopped: $serviceType")
    }

    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        Logger.log("New service found! ${serviceInfo.serviceName}: ${serviceInfo.serviceType}")
        if (serviceInfo.serviceType == "_nrk-login._tcp.") {
            magicAndQrLoginFlowProvider.magicLoginHostDiscoveredFlow.value = serviceInfo.serviceName
        }
        discoveredServiceInfo = serviceInfo
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
        Logger.log("Service lost: ${serviceInfo?.serviceName}")
        // Any lost service clears the host, even one of another type.
        magicAndQrLoginFlowProvider.magicLoginHostDiscoveredFlow.value = null
    }

    override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        Logger.log("Start discovery failed: $serviceType: $errorCode")
        try {
            // After a failed start, the listener tries to unregister itself; if it was never
            // registered, the exception is only logged.
            nsdManager.stopServiceDiscovery(this)
        } catch (e: IllegalArgumentException) {
            Logger.log("Listener not registered. Ex: $e ")
        }
    }

    override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        Logger.log("Stop discovery failed: $serviceType: $errorCode")
        try {
            // Same self-unregistering step as after a failed start.
            nsdManager.stopServiceDiscovery(this)
        } catch (e: IllegalArgumentException) {
            Logger.log("Listener not registered. Ex: $e ")
        }
    }

    fun registerOnServiceResolvedCallback(callback: suspend (NsdServiceInfo) -> Unit) {
        this.onServiceResolvedCallback = callback
    }
}
