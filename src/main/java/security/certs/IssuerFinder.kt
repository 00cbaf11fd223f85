/*
 * Finds the certificate that issued an X.509 certificate, or null.
 */
package security.certs

import java.security.cert.X509Certificate

interface IssuerFinder {
    fun findIssuer(certificate: X509Certificate): X509Certificate?
}
