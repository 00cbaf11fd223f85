/*
 * Packs two unrelated zero-argument functions into one class; the constructor used sets state, and
 * invoke branches on it. State 0 returns the peer chain from the pinner's cleaner, or the raw
 * chain when there is no cleaner, cast to X509 certificates. State 1 builds a message naming two
 * conflicting values and the accessor's outer field name.
 */
package app.network2

import app.target.FieldSpec
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Holds two lambda bodies; [state] picks the one that runs.
 */
class CertificateChainSupplier private constructor(private val state: Int, private val owner: Any?, private val hostname: String, private val certificates: Any?) :
  Function0<Any?> {
  override fun invoke(): Any {
    when (state) {
      0 -> {
        val cleaner = (owner as CertificatePinner).cleaner
        // Each certificate must be an X509Certificate, or the cast at the return throws.
        var peerCertificates: List<Certificate> = certificates as List<Certificate>
        if (cleaner != null) {
          peerCertificates = cleaner.clean(hostname, peerCertificates)
        }
        return peerCertificates.map { it as X509Certificate }
      }
      else -> return StringBuilder().append("Attempting to assign conflicting values '").append(
          owner
        ).append("' and '").append(hostname).append("' to field '")
        .append((certificates as FieldSpec.Accessor).outer.name)
        .append('\'')
        .toString()
    }
  }

  /**
   * Selects state 0; owner holds the pinner and certificates holds the raw peer chain.
   */
  constructor(pinner: CertificatePinner, peerCertificates: List<Certificate>, hostname: String) : this(0, pinner, hostname, peerCertificates)

  /**
   * Selects state 1; owner and hostname carry the two values and certificates carries the
   * accessor.
   */
  constructor(value: Any?, newValue: String, accessor: FieldSpec.Accessor) : this(1, value, newValue, accessor)
}
