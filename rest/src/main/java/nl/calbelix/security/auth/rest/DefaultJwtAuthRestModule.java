/*
 * Guice module that wires JWT authentication for the REST layer on top of the core security
 * module. It uses HMAC512 for signing, issues tokens through JwtProvider, and injects the caller's
 * Authenticator.
 */
package nl.calbelix.security.auth.rest;

import com.auth0.jwt.algorithms.Algorithm;
import com.google.inject.AbstractModule;

import nl.calbelix.security.auth.core.SecurityCoreModule;
import nl.calbelix.security.auth.core.authorization.AuthorizationTokenProvider;
import nl.calbelix.security.auth.core.claims.Authenticator;
import nl.calbelix.security.auth.core.claims.NoAuthenticator;
import nl.calbelix.security.auth.core.contexts.SecurityContextFilter;
import nl.calbelix.security.auth.jwt.HMAC512AlgorithmProvider;
import nl.calbelix.security.auth.jwt.JwtProvider;

@SuppressWarnings("unused")
public class DefaultJwtAuthRestModule extends AbstractModule {

  /**
   * Bound as the Authenticator implementation; it also decides whether AuthenticationResource is
   * bound.
   */
  private final Class<? extends Authenticator> authenticatorClass;

  public DefaultJwtAuthRestModule(final Class<? extends Authenticator> authenticatorClass) {
    this.authenticatorClass = authenticatorClass;
  }

  @Override
  protected void configure() {
    install(new SecurityCoreModule());

    bind(Algorithm.class).toProvider(HMAC512AlgorithmProvider.class);

    bind(SecurityContextFilter.class);
    bind(AccessFilter.class);

    // Code that asks for an AuthorizationTokenProvider receives JwtProvider.
    bind(AuthorizationTokenProvider.class).to(JwtProvider.class);
    bind(Authenticator.class).to(authenticatorClass);

    // The authentication endpoint is only exposed when a real authenticator is configured.
    if (authenticatorClass != NoAuthenticator.class) {
      bind(AuthenticationResource.class);
    }
  }
}
