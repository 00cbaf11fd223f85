/*
 * Provides TLS behaviour for Android: at construction it keeps only the socket adapters that
 * report support. Each socket call is then handed to the first adapter that matches the socket.
 * Certificate chain cleaning uses the Android trust manager extensions when they can wrap the
 * trust manager. Cleartext permission is answered by the platform's network security policy.
 */
package app.tls

import app.tls.certificates.CertificateChainCleaner
import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.network2.Protocol
import app.tls.support.AndroidCertificateChainCleaner
import app.tls.support.Android10SocketAdapter
import app.tls.support.ReflectionSocketAdapter
import app.tls.support.ConscryptPackage
import app.tls.support.GmsPackage
import app.tls.support.OpenSslPackage
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform : Platform() {

  /**
   * Order matters because find returns the first match, so on API 29 and later the Android 10
   * adapter wins over the reflection adapters.
   */
  private val socketAdapters = listOfNotNull(
      if (isSupported && Build.VERSION.SDK_INT >= 29) Android10SocketAdapter() else null,
      ReflectionSocketAdapter(ConscryptPackage.name),
      ReflectionSocketAdapter(GmsPackage.name),
      ReflectionSocketAdapter(OpenSslPackage.name)
  ).filter { it.isSupported() }

  /**
   * Uses the Android trust manager extensions when they accept the trust manager,
   * otherwise falls back to the default cleaner.
   */
  override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
    // The extensions constructor throws IllegalArgumentException for a trust manager it cannot
    // wrap; that case falls back to the superclass cleaner.
    val extensions = try {
      X509TrustManagerExtensions(trustManager)
    } catch (_: IllegalArgumentException) {
      null
    }

    return extensions?.let { AndroidCertificateChainCleaner(trustManager, it) }
      ?: super.buildCertificateChainCleaner(trustManager)
  }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // When no adapter matches, the socket is left unconfigured, and getSelectedProtocol returns
    // null.
    socketAdapters.find { it.matchesSocket(sslSocket) }
        ?.configureTlsExtensions(sslSocket, hostname, protocols)
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return socketAdapters.find { it.matchesSocket(sslSocket) }
        ?.getSelectedProtocol(sslSocket)
  }

  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String): Boolean {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }

  companion object {
    /**
     * Uses the same condition that decides whether the Android 10 adapter is added.
     */
    val supportsTlsExtensions = isSupported && Build.VERSION.SDK_INT >= 29
  }
}
