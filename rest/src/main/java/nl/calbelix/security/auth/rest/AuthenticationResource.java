/*
 * Accepts a form POST with a username and password, asks the token provider for a token, and
 * returns it as plain text. Any authentication failure becomes a 401 whose body is the exception
 * message.
 */
package nl.calbelix.security.auth.rest;

import com.google.inject.Inject;

import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import nl.calbelix.security.auth.core.authorization.AuthorizationTokenProvider;
import nl.calbelix.security.auth.core.authorization.Credentials;
import nl.calbelix.security.auth.core.exceptions.AbstractAuthenticationFailedException;

@Path("authentication")
public class AuthenticationResource {

  private final AuthorizationTokenProvider tokenProvider;

  @Inject
  AuthenticationResource(final AuthorizationTokenProvider tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @POST
  @Produces(MediaType.TEXT_PLAIN)
  public Response authenticate(@FormParam("username") final String username,
      @FormParam("password") final String password) {
    try {
      // Missing form fields arrive as null and are passed on unchanged, so the authenticator
      // decides how to treat them.
      return Response.ok(tokenProvider.generateToken(new Credentials(username, password))).build();
    } catch (final AbstractAuthenticationFailedException e) {
      return Response.status(Response.Status.UNAUTHORIZED).entity(e.getMessage()).build();
    }
  }
}
