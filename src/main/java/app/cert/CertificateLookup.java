package app.cert;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued a given certificate.
 */
public interface CertificateLookup {
    /**
     * The issuer of cert whose key verifies cert's signature, or null when none is known.
     */
    X509Certificate findIssuer(X509Certificate cert);
}
