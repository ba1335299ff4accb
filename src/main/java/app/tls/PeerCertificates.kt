/*
 * Gives the peer chain as X509 certificates. The chain is cleaned for the hostname when the
 * handshake has a cleaner, and used unchanged when it has none.
 */
package app.tls

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class PeerCertificates(
    val handshake: Handshake,
    val certificates: List<Certificate>,
    val hostname: String
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val cleaner = handshake.certificateChainCleaner
        val cleanedCertificates = cleaner?.clean(certificates, hostname) ?: certificates
        return cleanedCertificates.map { it as X509Certificate }
    }
}
