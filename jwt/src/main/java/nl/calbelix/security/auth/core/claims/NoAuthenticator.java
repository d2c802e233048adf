/*
 * Rejects every sign-in attempt by throwing an anonymous subclass of the abstract failure
 * exception. It suits setups that check tokens but never issue them from credentials.
 */
package nl.calbelix.security.auth.core.claims;

import nl.calbelix.security.auth.core.authorization.Credentials;
import nl.calbelix.security.auth.core.exceptions.AbstractAuthenticationFailedException;

public class NoAuthenticator implements Authenticator {

    @Override
    public Claims authenticate(final Credentials credentials) throws AbstractAuthenticationFailedException {
        throw new AbstractAuthenticationFailedException("Signing in is not supported") {};
    }

    @Override
    public long getExpiresAfter() {
        return 3600;
    }
}
