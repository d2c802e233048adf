/*
 * Runs before resource matching and turns a Bearer token in the Authorization header into a
 * security context. Requests without such a header keep their existing context. A token the
 * provider rejects ends the request with 401 and the exception message. A valid token installs a
 * context whose principal name is the subject and whose roles are the claims' roles.
 */
package nl.calbelix.security.auth.core.contexts;

import com.google.inject.Inject;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.PreMatching;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.SecurityContext;
import jakarta.ws.rs.ext.Provider;

import java.security.Principal;

import nl.calbelix.security.auth.core.authorization.AuthorizationTokenProvider;
import nl.calbelix.security.auth.core.claims.Claims;
import nl.calbelix.security.auth.core.exceptions.InvalidTokenException;

@Provider
@PreMatching
public class SecurityContextFilter implements ContainerRequestFilter {

    private final AuthorizationTokenProvider tokenProvider;

    @Inject
    SecurityContextFilter(final AuthorizationTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public void filter(final ContainerRequestContext requestContext) {
        final String header = requestContext.getHeaderString("Authorization");
        // The check is case-sensitive, so a header starting with "bearer " is treated as absent.
        if (header == null || !header.startsWith("Bearer ")) {
            return;
        }

        final Claims claims;
        try {
            // Seven characters skips "Bearer " with its space, so "Bearer abc" yields "abc".
            claims = tokenProvider.parseToken(header.substring(7));
        } catch (final InvalidTokenException e) {
            requestContext.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity(e.getMessage()).build());
            return;
        }

        // This is read before the context is replaced, so the new context keeps the transport
        // security of the original.
        final boolean secure = requestContext.getSecurityContext().isSecure();
        requestContext.setSecurityContext(new SecurityContext() {
            @Override
            public Principal getUserPrincipal() {
                return claims::getSubject;
            }

            @Override
            public boolean isUserInRole(final String role) {
                return claims.getRoles().contains(role);
            }

            @Override
            public boolean isSecure() {
                return secure;
            }

            @Override
            public String getAuthenticationScheme() {
                return "Bearer";
            }
        });
    }
}
