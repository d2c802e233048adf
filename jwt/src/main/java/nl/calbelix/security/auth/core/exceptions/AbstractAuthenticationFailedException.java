/*
 * Base checked exception for failed sign-in or token checks; subclasses supply the message.
 */
package nl.calbelix.security.auth.core.exceptions;

public abstract class AbstractAuthenticationFailedException extends Exception {

    protected AbstractAuthenticationFailedException(final String message) {
        super(message);
    }
}
