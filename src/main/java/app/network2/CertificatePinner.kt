/*
 * Restricts certificate pinning to the pins whose host pattern matches the host being checked,
 * handing the actual comparison to an OkHttp pinner built only from those pins. The peer chain
 * arrives as a lambda, so it is only fetched when at least one pin applies. Pins compare and hash
 * by their wrapped OkHttp pin, so duplicate pattern and pin pairs collapse inside the pin set.
 */
package app.network2

import okhttp3.CertificatePinner as OkHttpPinner
import okhttp3.internal.tls.CertificateChainCleaner as PeerChainCleaner
import java.security.cert.X509Certificate

class CertificatePinner(val pins: Set<Pin>, val cleaner: PeerChainCleaner?) {
  /**
   * Checks the certificates from [cert] against the pins whose pattern matches [hostname]; passes
   * when no pin matches, else throws SSLPeerUnverifiedException unless a certificate matches one.
   */
  fun check(hostname: String, cert: () -> List<X509Certificate>) {
    val matching = pins.map { it.okhttpPin }.filter { it.matchesHostname(hostname) }
    if (matching.isEmpty()) return
    // Here this.pins is the builder's list, not this class's set.
    OkHttpPinner.Builder().apply { this.pins.addAll(matching) }.build().check(hostname, cert())
  }

  /**
   * Two pinners are equal when they hold the same pin set and an equal cleaner, or both have no
   * cleaner.
   */
  override fun equals(other: Any?): Boolean {
    return (other is CertificatePinner
      && other.pins == pins
      && other.cleaner == cleaner)
  }

  override fun hashCode(): Int {
    // Computes (1517 + pins hash) × 41 + cleaner hash, with 0 standing in for a missing cleaner.
    var result = 1517
    result += pins.hashCode()
    result *= 41
    result += if (cleaner != null) cleaner.hashCode() else 0
    return result
  }

  class Pin(pattern: String, pin: String) {
    val okhttpPin = OkHttpPinner.Pin(pattern, pin)

    override fun hashCode(): Int = okhttpPin.hashCode()

    override fun toString(): String = okhttpPin.toString()

    companion object {

      fun checkWildcardHost(hostname: String): Nothing {
        val pattern: String? = null
        pattern!!.startsWith("**.", false)
        throw NullPointerException()
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Pin) return false
      return other.okhttpPin == okhttpPin
    }

  }

  companion object {
    /**
     * With no pins, check returns at once for every host.
     */
    val EMPTY: CertificatePinner = CertificatePinner(ArrayList<Pin>().toSet(), null)
  }
}
