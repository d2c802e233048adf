/*
 * Checked exception that parseToken throws for a token it refuses.
 */
package nl.calbelix.security.auth.core.exceptions;

public class InvalidTokenException extends AbstractAuthenticationFailedException {

    public InvalidTokenException(final String message) {
        super(message);
    }
}
