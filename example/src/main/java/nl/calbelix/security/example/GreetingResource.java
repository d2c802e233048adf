/*
 * Answers GET on the greeting path with "Hello " and the principal's name; a request filter
 * enforces the admin role before this runs.
 */
package nl.calbelix.security.example;

import jakarta.annotation.security.RolesAllowed;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.SecurityContext;

@Path("greeting")
public class GreetingResource {

  @GET
  @RolesAllowed("admin")
  @Produces("text/plain")
  public String greet(@Context final SecurityContext securityContext) {
    return "Hello " + securityContext.getUserPrincipal().getName();
  }
}
