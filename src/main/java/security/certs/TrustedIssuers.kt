/*
 * Holds a fixed set of CA certificates indexed by subject name. It finds a certificate's issuer by
 * matching the issuer name and then checking the signature.
 */
package security.certs

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class TrustedIssuers(vararg caCerts: X509Certificate) : IssuerFinder {

    /**
     * Each subject name maps to every CA with that name, in insertion order. A certificate passed
     * twice is stored once by the set.
     */
    val issuersByPrincipal = LinkedHashMap<X500Principal?, MutableSet<X509Certificate?>>()

    init {
        for (caCert: X509Certificate in  caCerts) {
            val principal = caCert.subjectX500Principal
            val caCertSet = issuersByPrincipal.getOrPut(principal, {
                LinkedHashSet<X509Certificate?>()
            })
            caCertSet.add(caCert)
        }
    }

    // Returns the first CA with the certificate's issuer name whose public key verifies its signature
    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val principal = certificate.issuerX500Principal
        val caCertSet = issuersByPrincipal.get(principal)

        return caCertSet?.firstOrNull {
            // Any verification exception, such as a wrong key or a bad signature, moves on to the
            // next candidate. With no match, or no CA of that name, the result is null.
            try {
                val key = it?.publicKey ?: null
                certificate.verify(key)
                true
            } catch (e: Exception) {
                return@firstOrNull false
            }
        }
    }

    /**
     * Equality and hash depend only on the map contents, so two instances built from the same
     * certificates compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this ||
                (other is TrustedIssuers && other.issuersByPrincipal == this.issuersByPrincipal)
    }

    override fun hashCode(): Int = issuersByPrincipal.hashCode()
}
