/*
 * Carries the username and password submitted for sign-in to an authenticator.
 */
package nl.calbelix.security.auth.core.authorization;

public record Credentials(String username, String password) {}
