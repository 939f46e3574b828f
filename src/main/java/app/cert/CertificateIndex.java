/*
 * Indexes X.509 certificates by subject name so that a certificate's issuer can be found. The
 * constructor groups the given certificates into insertion-ordered sets, one per subject
 * principal. findIssuer then narrows the candidates to those whose subject equals the
 * certificate's issuer name. It returns the first candidate whose public key verifies the
 * certificate's signature, or null. Equality and hash code depend only on that grouping.
 */
package app.cert;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements CertificateLookup {

    /**
     * Keys keep first-seen order and each set keeps insertion order, so findIssuer tries
     * candidates in the order they were passed in.
     */
    public final Map<X500Principal, Set<X509Certificate>> bySubject;

    public CertificateIndex(X509Certificate... certificates) {
        super();
        LinkedHashMap bySubject = new LinkedHashMap();
        int length = certificates.length;
        int index = 0;
        while (index < length) {
            X509Certificate cert = certificates[index];
            index = index + 1;
            X500Principal key = cert.getSubjectX500Principal();
            // The first certificate for a subject creates its set; equal certificates passed twice
            // collapse into one entry.
            if (bySubject.get(key) == null) {
                bySubject.put(key, new LinkedHashSet());
            }
            ((Set) bySubject.get(key)).add(cert);
        }
        this.bySubject = bySubject;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        // No certificate with a subject matching this issuer name means no issuer, so null is
        // returned without verifying anything.
        Iterable candidates = this.bySubject.get(cert.getIssuerX500Principal());
        if (candidates == null) {
            return null;
        }
        Iterator iterator = candidates.iterator();
        Object next = null;
        while (true) {
            boolean verified;
            if (!iterator.hasNext()) {
                break;
            } else {
                Object element = iterator.next();
                X509Certificate it = (X509Certificate) element;
                // Any exception from verify, such as a bad signature or a key of the wrong
                // algorithm, only rejects this candidate.
                try {
                    cert.verify(it.getPublicKey());
                    verified = true;
                } catch (Exception e) {
                    verified = false;
                }
                if (verified) {
                    next = element;
                    break;
                }
            }
        }
        return ((X509Certificate) next);
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        // Intrinsics.areEqual is a null-safe equals, so two indexes are equal when their
        // subject-to-certificate groupings are equal.
        equal = other == this || other instanceof CertificateIndex && kotlin.jvm.internal.Intrinsics.areEqual(((CertificateIndex) other).bySubject, this.bySubject);
        return equal;
    }

    @Override
    public int hashCode() {
        return this.bySubject.hashCode();
    }
}
