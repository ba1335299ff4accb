/*
 * Hostname verifier that rejects a null hostname or session and otherwise returns the verdict of
 * the platform's default HttpsURLConnection verifier.
 */
package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SafeHostnameVerifier implements HostnameVerifier {
    /**
     * Holds no state, so one shared instance serves every connection.
     */
    public static final SafeHostnameVerifier INSTANCE = new SafeHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Delegate to the platform's hostname check instead of accepting every host
        return hostname != null && session != null
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
