/*
 * Checks credentials against two fixed users. On a match it builds claims in the "example" realm:
 * the subject and subject id are the username, and the single role is chosen from the name.
 */
package nl.calbelix.security.example;

import java.util.List;

import nl.calbelix.security.auth.core.authorization.Credentials;
import nl.calbelix.security.auth.core.claims.Authenticator;
import nl.calbelix.security.auth.core.claims.Claims;
import nl.calbelix.security.auth.core.claims.ClaimsBuilder;
import nl.calbelix.security.auth.core.exceptions.AbstractAuthenticationFailedException;

public class ExampleAuthenticator implements Authenticator {

  @Override
  public Claims authenticate(final Credentials credentials) throws AbstractAuthenticationFailedException {
    final String username = credentials.username();
    // Maps "alice" to "admin" and "bob" to "user". Any other name, including null, leaves role
    // null, so the check below rejects it.
    final String role = "alice".equals(username) ? "admin" : "bob".equals(username) ? "user" : null;
    if (role == null || !"secret".equals(credentials.password())) {
      throw new AbstractAuthenticationFailedException("Unknown user or wrong password") {};
    }

    return ClaimsBuilder.forRealm("example")
        .withSubject(username)
        .withSubjectId(username)
        .withRoles(List.of(role))
        .getClaims();
  }

  @Override
  public long getExpiresAfter() {
    return 3600;
  }
}
