/*
 * Pairs two devices on the local network for login, using DNS-SD and a one-line TCP exchange, then
 * checks the result with a web API. On the serving side, registerNetworkService opens a server
 * socket, advertises its port under a fixed service type and answers one client's handshake with a
 * verification response built for the given API URL. On the joining side, discover starts browsing
 * for that type and continueMagicLogin resolves the service the discovery listener stored. The
 * callback hooked up in init then connects, sends an activation request and reads back a
 * verification URL. That URL is checked and posted to the verify API, whose status code decides
 * whether the shared flow provider gets a next step, a completion or an error.
 */
package no.renrolor.innlogging.library.magic

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import retrofit2.Response
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.core.util.tryCatchRetrofit
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket

/**
 * One instance can act as either side; both sides share the NSD manager, and every result leaves
 * through the flow provider rather than through return values.
 */
internal class MagicLoginHandler(
    private val nsdManager: NsdManager,
    private val networkServiceDiscListener: MagicDiscoveryListener,
    private val magicApi: MagicApi,
    private val magicParser: MagicParser,
    private val magicAndQrLoginFlowProvider: MagicAndQrLoginFlowProvider,
    private val loginUrlHandler: LoginUriHandler,
) {
    /**
     * Records the name NSD reports once registration succeeds. The name set inside
     * registerService's apply block goes to the NsdServiceInfo, not to this field.
     */
    private var serviceName: String = ""

    /**
     * Links resolution to connection, so a resolved service leads to connectToHost without any
     * further call from outside.
     */
    init {
        networkServiceDiscListener.registerOnServiceResolvedCallback {
            connectToHost(it)
        }
    }

    private suspend fun connectToHost(service: NsdServiceInfo) {
        withContext(Dispatchers.IO) {
            // The socket is closed by use once the exchange ends or throws. Any failure, such as a
            // refused connection, is emitted as an error and discovery is stopped.
            try {
                Socket(service.host, service.port).use { clientSocket ->
                    getVerificationUrlFromHostAndVerify(clientSocket)
                }
            } catch (e: Exception) {
                Logger.log("Error while listening for host $e")
                magicAndQrLoginFlowProvider.onMagicOrQrError.emit(e)
                stopServiceDiscovery()
            }
        }
    }

    private suspend fun getVerificationUrlFromHostAndVerify(socket: Socket) {
        val writer = PrintWriter(socket.getOutputStream(), true)

        val request = magicParser.createActivationParamRequest()
        Logger.log("Sending request: $request")
        // The request ends with a newline because the host reads it with readLine. The flush is
        // needed because PrintWriter's autoflush reacts only to println, printf and format, not to
        // write.
        writer.write("$request\n")
        writer.flush()

        BufferedReader(InputStreamReader(socket.getInputStream())).use {
            // Only the first line of the host's reply is read, so the whole verification URL
            // payload must arrive on that line.
            val actual = it.readLine()
            val verificationUrl = magicParser.getVerificationUrlFromResponse(actual)
            val isValidUrl = magicParser.isVerificationUrlValid(verificationUrl)
            if (isValidUrl) {
                verify(verificationUrl)
            } else {
                magicAndQrLoginFlowProvider.onMagicOrQrError.emit(VerifyUrlNotValidException())

                Logger.log("Verification url is not valid $verificationUrl")
            }
            // Discovery is stopped whether or not the URL was valid, and only after verify has
            // returned.
            stopServiceDiscovery()
        }
    }

    /**
     * Runs for a 202 reply. A body without nextStepUrl emits nothing. Otherwise both URLs pass
     * through parseAndAddParams, the abort URL also gets the close-webview exit URL added, and a
     * null abortUrl is passed on as an empty string.
     */
    private fun handleNextStepUrl(apiResponse: Response<VerifyResponse>) {
        val body = apiResponse.body()
        if (body?.nextStepUrl != null) {
            // emit suspends but this method does not, so it launches on GlobalScope. The emission
            // is neither awaited nor tied to the caller's lifetime.
            GlobalScope.launch {
                magicAndQrLoginFlowProvider.nextStepFlow.emit(
                    NextStep(
                        loginUrlHandler.parseAndAddParams(body.nextStepUrl).toString(),
                        loginUrlHandler.addCloseWebViewExitUrl(
                            loginUrlHandler.parseAndAddParams(body.abortUrl ?: "").toString()
                        ).toString(),
                    )
                )
            }
        }
    }

    /**
     * Reads the handshake from a connected client and replies with the
     * verification response if the handshake is valid.
     */
    private fun listenForClient(socket: Socket, verificationApiUrl: String) {
        BufferedReader(InputStreamReader(socket.getInputStream())).use {
            val actual = it.readLine()
            Logger.log("Received possible handshake: $actual")

            // An invalid handshake gets no reply, and the socket is still closed when use ends.
            if (magicParser.isHandshakeValid(actual)) {
                val response = magicParser.createVerificationResponse(verificationApiUrl)
                val writer = PrintWriter(socket.getOutputStream(), true)

                Logger.log("Sending response: $response")
                writer.write(response.toString())
                writer.flush()
            } else {
                Logger.log("Handshake was invalid $actual")
            }
        }
    }

    /**
     * Advertises the given port under the same service type that discover browses for, named after
     * the device model. The outcome arrives in networkServiceRegListener.
     */
    private fun registerService(servicePort: Int) {
        val serviceInfo = NsdServiceInfo().apply {
            serviceName = android.os.Build.MODEL
            serviceType = "_nrk-login._tcp."
            port = servicePort
        }

        nsdManager.registerService(
            serviceInfo, NsdManager.PROTOCOL_DNS_SD, networkServiceRegListener
        )
    }

    /**
     * The error lambda given to tryCatchRetrofit only logs, so anything reaching it is not emitted
     * to onMagicOrQrError. Status-code failures are emitted inside verifyUrl instead.
     */
    private suspend fun verify(verificationApiUrl: String) {
        tryCatchRetrofit("Error while magic", {
            verifyUrl(verificationApiUrl)
        }, {
            Logger.log("Error while verifying magic login $it")
        })
    }

    /**
     * Needs discover to have found a service first; until then discoveredServiceInfo is null and
     * this call does nothing.
     */
    fun continueMagicLogin() {
        networkServiceDiscListener.discoveredServiceInfo?.let {
            try {
                nsdManager.resolveService(
                    it, networkServiceDiscListener.networkServiceResListener
                )
            } catch (e: IllegalArgumentException) {
                // NsdManager throws IllegalArgumentException when the listener is already in use,
                // for example when this is called again before an earlier resolve ended. That case
                // is only logged.
                Logger.log("Illegal Argument: Assuming that service is already registered. Ex: $e ")
            }
        }
    }

    /**
     * This has to stay one instance, because unregisterService must receive the same listener
     * object that registerService passed in.
     */
    private val networkServiceRegListener = object : NsdManager.RegistrationListener {

        override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
            serviceName = serviceInfo.serviceName
        }

        override fun onRegistrationFailed(
            serviceInfo: NsdServiceInfo, errorCode: Int
        ) {
            Logger.log("Service registration failed ($errorCode): ${serviceInfo.serviceType}")
        }

        override fun onServiceUnregistered(arg0: NsdServiceInfo?) {
            Logger.log("Service service unregistered $arg0")
        }

        override fun onUnregistrationFailed(
            serviceInfo: NsdServiceInfo, errorCode: Int
        ) {
            Logger.log("Service unregistration failed ($errorCode): ${serviceInfo.serviceType}")
        }
    }

    fun discover() {
        // NsdManager rejects a second discovery on a listener already in use, so this guard on the
        // listener's isDiscovering turns a repeated call into a log line.
        if (networkServiceDiscListener.isDiscovering.not()) {
            Logger.log("Trying to discover service")
            nsdManager.discoverServices(
                "_nrk-login._tcp.",
                NsdManager.PROTOCOL_DNS_SD,
                networkServiceDiscListener
            )
        } else {
            Logger.log("Discover service already started")
        }
    }

    /**
     * Serves exactly one client. Port 0 lets the system pick a free port, registration runs in a
     * child coroutine while accept blocks this one, and withContext returns only after both
     * finish. Failures are logged but never emitted. The NSD registration outlives the socket
     * until unregisterNetworkService is called.
     */
    suspend fun registerNetworkService(verificationApiUrl: String) {
        withContext(Dispatchers.IO) {
            try {
                ServerSocket(0).use { serverSocket ->
                    val port = serverSocket.localPort
                    Logger.log("Connected to socket: $serverSocket $port")

                    launch {
                        // Register it on the local network
                        registerService(serverSocket.localPort)
                    }

                    // This call will block until a client connects
                    serverSocket.accept().use { clientSocket ->
                        listenForClient(clientSocket, verificationApiUrl)
                    }
                }
            } catch (e: Exception) {
                Logger.log("Error while magic $e")
            }
        }
    }

    /**
     * Callable whether or not discovery is running, since the exception NsdManager raises for a
     * listener it does not know is caught and logged. The discovered-host flow is reset to null in
     * every case, including after either caught exception.
     */
    fun stopServiceDiscovery() {
        try {
            nsdManager.stopServiceDiscovery(networkServiceDiscListener)
        } catch (e: IllegalArgumentException) {
            Logger.log("assuming that no listener is registered. Ex: $e")
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.log("stopServiceDiscovery. Ex: $e")
        }
        magicAndQrLoginFlowProvider.magicLoginHostDiscoveredFlow.value = null
    }

    /**
     * Pairs with a registration made with the same listener. Without one, NsdManager's
     * IllegalArgumentException is caught and logged.
     */
    fun unregisterNetworkService() {
        try {
            nsdManager.unregisterService(networkServiceRegListener)
        } catch (e: IllegalArgumentException) {
            Logger.log("Service not registered")
        }
    }

    suspend fun verifyUrl(verificationApiUrl: String) {
        val apiResponse = magicApi.verify(verificationApiUrl)
        // Only 202 and 200 are matched. 202 means another step is needed and 200 means the login
        // finished. Any other code, for example 204 or 401, becomes an HttpException on the error
        // flow.
        when (apiResponse.code()) {
            HttpURLConnection.HTTP_ACCEPTED -> handleNextStepUrl(apiResponse)

            HttpURLConnection.HTTP_OK -> {
                Logger.log("TV was logged in OK.")
                magicAndQrLoginFlowProvider.magicOrQrLoginCompleteFlow.emit(Unit)
            }

            else -> {
                Logger.log("Verification failed with code ${apiResponse.code()}")
                magicAndQrLoginFlowProvider.onMagicOrQrError.emit(retrofit2.HttpException(apiResponse))
            }
        }
    }
}
