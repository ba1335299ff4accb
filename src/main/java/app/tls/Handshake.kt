package app.tls

import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * A TLS handshake's parts that the peer certificates need: the cleaner that orders the chain the
 * server sent, or none.
 */
class Handshake(val certificateChainCleaner: CertificateChainCleaner?)

/**
 * Orders a chain from the leaf up, each certificate followed by its issuer, and drops the ones
 * that do not belong to it.
 */
open class CertificateChainCleaner {
    open fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        if (chain.isEmpty()) return chain
        val rest = chain.drop(1).toMutableList()
        val result = mutableListOf(chain[0])
        while (true) {
            val last = result.last() as X509Certificate
            if (last.issuerX500Principal == last.subjectX500Principal) break
            val issuer = rest.firstOrNull { (it as X509Certificate).subjectX500Principal == last.issuerX500Principal } ?: break
            rest.remove(issuer)
            result.add(issuer)
        }
        return result
    }
}
