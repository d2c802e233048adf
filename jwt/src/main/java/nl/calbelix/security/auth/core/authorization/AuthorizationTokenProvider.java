/*
 * Defines the token contract: credentials or ready-made claims go in and a token string comes out.
 * Parsing turns a token back into claims or throws InvalidTokenException.
 */
package nl.calbelix.security.auth.core.authorization;

import nl.calbelix.security.auth.core.claims.Claims;
import nl.calbelix.security.auth.core.exceptions.AbstractAuthenticationFailedException;
import nl.calbelix.security.auth.core.exceptions.InvalidTokenException;

public interface AuthorizationTokenProvider {

    String generateToken(Credentials credentials) throws AbstractAuthenticationFailedException;

    String generateToken(Claims claims);

    Claims parseToken(String token) throws InvalidTokenException;
}
