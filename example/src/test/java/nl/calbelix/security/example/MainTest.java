/*
 * Starts the example server once and drives it over HTTP. The body returned by sign-in is sent
 * back as a Bearer header to the greeting endpoint to check role-based access. A second test
 * checks that NoAuthenticator leaves the sign-in resource unbound.
 */
package nl.calbelix.security.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.inject.Guice;
import com.google.inject.Key;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;

import nl.calbelix.security.auth.core.claims.NoAuthenticator;
import nl.calbelix.security.auth.rest.AuthenticationResource;
import nl.calbelix.security.auth.rest.DefaultJwtAuthRestModule;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {

  private static URI uri;

  @BeforeClass
  public static void start() throws Exception {
    // Settings come from system properties, so these must be set before the injector is built.
    System.setProperty("jwt.secret", "test");
    System.setProperty("app.id", "example");
    // Port 0 lets Jetty pick a free port, and getURI gives the address that request paths resolve
    // against.
    uri = Main.start(0).getURI();
  }

  private static HttpResponse<String> signIn(final String form) throws Exception {
    return HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri.resolve("/authentication"))
        .header("Content-Type", "application/x-www-form-urlencoded").POST(BodyPublishers.ofString(form)).build(),
        BodyHandlers.ofString());
  }

  private static HttpResponse<String> greet(final String authorization) throws Exception {
    return HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(uri.resolve("/greeting")).header("Authorization", authorization).build(),
        BodyHandlers.ofString());
  }

  @Test
  public void signsInAndGreetsByRole() throws Exception {
    final HttpResponse<String> alice = signIn("username=alice&password=secret");
    assertEquals(200, alice.statusCode());
    assertEquals(401, signIn("username=alice&password=wrong").statusCode());
    assertEquals("Hello alice", greet("Bearer " + alice.body()).body());
    // Bob signs in but holds only the user role, so the admin-only greeting answers 403, not 401.
    assertEquals(403, greet("Bearer " + signIn("username=bob&password=secret").body()).statusCode());
    // The token filter ignores a non-Bearer header, so no principal is set and the result is 401.
    // A malformed Bearer token is rejected by the filter itself.
    assertEquals(401, greet("Basic none").statusCode());
    assertEquals(401, greet("Bearer broken").statusCode());
  }

  @Test
  public void noAuthenticatorBindsNoSignIn() {
    assertFalse(Guice.createInjector(new DefaultJwtAuthRestModule(NoAuthenticator.class)).getBindings()
        .containsKey(Key.get(AuthenticationResource.class)));
  }
}
