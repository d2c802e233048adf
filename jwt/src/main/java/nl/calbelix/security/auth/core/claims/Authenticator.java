/*
 * Lets an application turn credentials into claims, throwing when they are rejected, and state how
 * long issued tokens stay valid.
 */
package nl.calbelix.security.auth.core.claims;

import nl.calbelix.security.auth.core.authorization.Credentials;
import nl.calbelix.security.auth.core.exceptions.AbstractAuthenticationFailedException;

public interface Authenticator {

    Claims authenticate(Credentials credentials) throws AbstractAuthenticationFailedException;

    long getExpiresAfter();
}
