/*
 * Enforces RolesAllowed on the matched resource method after the security context is set. Methods
 * without the annotation are open; otherwise the caller needs at least one of the listed roles.
 */
package nl.calbelix.security.auth.rest;

import jakarta.annotation.security.RolesAllowed;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.ResourceInfo;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.SecurityContext;
import jakarta.ws.rs.ext.Provider;

import java.util.Arrays;

@Provider
public class AccessFilter implements ContainerRequestFilter {

  @Context
  private ResourceInfo resourceInfo;

  @Override
  public void filter(final ContainerRequestContext requestContext) {
    final RolesAllowed rolesAllowed = resourceInfo.getResourceMethod().getAnnotation(RolesAllowed.class);
    if (rolesAllowed == null) {
      return;
    }

    final SecurityContext securityContext = requestContext.getSecurityContext();
    if (Arrays.stream(rolesAllowed.value()).noneMatch(securityContext::isUserInRole)) {
      // No principal means the caller never authenticated, so the answer is 401; a known caller
      // lacking every listed role gets 403.
      requestContext.abortWith(Response.status(securityContext.getUserPrincipal() == null
          ? Response.Status.UNAUTHORIZED : Response.Status.FORBIDDEN).build());
    }
  }
}
