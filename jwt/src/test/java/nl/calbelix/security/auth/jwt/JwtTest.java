/*
 * Builds a JwtProvider from property-based settings and an HMAC algorithm, then tests it. The
 * tests cover a token round-trip, rejection of tokens signed with another secret or addressed to
 * another audience, an unset secret, and that simple algorithm providers sign equal input alike.
 */
package nl.calbelix.security.auth.jwt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import nl.calbelix.core.exceptions.MissingSettingException;
import nl.calbelix.core.settings.Settings;
import nl.calbelix.security.auth.core.claims.Claims;
import nl.calbelix.security.auth.core.claims.ClaimsBuilder;
import nl.calbelix.security.auth.core.claims.NoAuthenticator;
import nl.calbelix.security.auth.core.exceptions.InvalidTokenException;

import org.junit.Test;

public class JwtTest {

    private static JwtProvider provider(final String secret) {
        // Settings reads system properties, so these calls change process-wide state that later
        // providers and tests in the same JVM also see.
        System.setProperty("app.id", "app");
        System.setProperty("jwt.secret", secret);
        final JwtSettings settings = new JwtSettings(new Settings());
        return new JwtProvider(new HMAC512AlgorithmProvider(settings).get(), new NoAuthenticator(), settings);
    }

    private static ClaimsBuilder alice() {
        return ClaimsBuilder.forRealm("realm").withSubject("alice").withSubjectId("1").withRoles(List.of("admin"));
    }

    @Test
    public void tokenParsesBackToItsClaims() throws Exception {
        final JwtProvider provider = provider("secret");
        final Claims claims = provider.parseToken(
            provider.generateToken(alice().withCustomClaim("c", "v").getClaims()));

        assertEquals("alice", claims.getSubject());
        assertEquals(List.of("admin"), claims.getRoles());
        assertEquals("v", claims.getCustomClaims().get("c"));
        // The audience was never set on the builder yet comes back as the app id, so token
        // generation fills it from the app.id setting.
        assertEquals(List.of("app"), claims.getAudience());
    }

    @Test
    public void refusesForeignTokensAndAnUnsetSecret() {
        // This token is signed with the secret "other" but parsed by a provider using "secret", so
        // its signature check fails.
        final String token = provider("other").generateToken(alice().getClaims());
        final JwtProvider provider = provider("secret");
        final String elsewhere = provider.generateToken(alice().withAudience(List.of("elsewhere")).getClaims());

        assertThrows(InvalidTokenException.class, () -> provider.parseToken(token));
        assertThrows(InvalidTokenException.class, () -> provider.parseToken(elsewhere));
        // Once the property is cleared, asking for the secret throws.
        System.clearProperty("jwt.secret");
        assertThrows(MissingSettingException.class, () -> new JwtSettings(new Settings()).getSecret());
    }

    @Test
    public void simpleProvidersWithTheSameSecretSignAlike() {
        assertArrayEquals(new SimpleAlgorithmProvider("s").get().sign(new byte[1]),
            new SimpleAlgorithmProvider("s").get().sign(new byte[1]));
    }
}
