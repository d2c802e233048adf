/*
 * Issues and verifies signed JWTs for the authorization layer. Credentials go through the
 * Authenticator to Claims, and the Claims are mapped onto short claim names and signed with the
 * injected Algorithm. Parsing reverses this: the token is verified against the same Algorithm and
 * audience set and then rebuilt into Claims through ClaimsBuilder. The short names written in
 * generateToken must match the ones read in parseToken.
 */
package nl.calbelix.security.auth.jwt;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.inject.Inject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.calbelix.security.auth.core.authorization.AuthorizationTokenProvider;
import nl.calbelix.security.auth.core.authorization.Credentials;
import nl.calbelix.security.auth.core.claims.Authenticator;
import nl.calbelix.security.auth.core.claims.Claims;
import nl.calbelix.security.auth.core.claims.ClaimsBuilder;
import nl.calbelix.security.auth.core.exceptions.AbstractAuthenticationFailedException;
import nl.calbelix.security.auth.core.exceptions.InvalidTokenException;

import org.apache.commons.lang3.StringUtils;

public class JwtProvider implements AuthorizationTokenProvider {

    private final Algorithm algorithm;
    private final Authenticator authenticator;
    private final JwtSettings jwtSettings;

    @Inject
    JwtProvider(final Algorithm algorithm, final Authenticator authenticator, final JwtSettings jwtSettings) {
        this.algorithm = algorithm;
        this.authenticator = authenticator;
        this.jwtSettings = jwtSettings;
    }

    /**
     * Authentication failures propagate unchanged, so no token is built for rejected credentials.
     */
    public String generateToken(final Credentials credentials) throws AbstractAuthenticationFailedException {
        final Claims claims = authenticator.authenticate(credentials);

        return generateToken(claims);
    }

    /**
     * The passed Claims object is modified when its audience is empty, so callers see the
     * filled-in audience afterwards.
     */
    public String generateToken(final Claims claims) {
        // The authenticator gives a lifetime in seconds: 3600 yields an exp one hour after now.
        final Instant expiresAt = Instant.now().plusSeconds(authenticator.getExpiresAfter());

        // An empty audience gets the configured set, which always includes the app id. For
        // example, jwt.audience ["web"] and app id "api" give {"web","api"}, so parseToken's
        // audience check will pass for this app.
        if (claims.getAudience().isEmpty()) {
            claims.getAudience().addAll(jwtSettings.getAudience());
        }

        // The short keys rlm, snm, sid, rls, uid, grp and lcl are the ones parseToken reads back.
        final JWTCreator.Builder builder = JWT.create()
            .withClaim("rlm", claims.getRealm())
            .withIssuer(claims.getIssuer())
            .withSubject(claims.getSubject())
            .withAudience(claims.getAudience().toArray(String[]::new))
            .withExpiresAt(Date.from(expiresAt))
            .withClaim("snm", claims.getSubjectName())
            .withClaim("sid", claims.getSubjectId())
            .withArrayClaim("rls", claims.getRoles().toArray(String[]::new))
            .withClaim("uid", claims.getUserId())
            .withArrayClaim("grp", claims.getGroupIds().toArray(String[]::new))
            .withClaim("lcl", claims.getLocaleId());

        // Custom claims are written after the standard ones.
        claims.getCustomClaims().forEach(builder::withClaim);

        return builder.sign(algorithm);
    }

    /**
     * The verifier is rebuilt on each call from the current audience setting.
     */
    public Claims parseToken(final String token) throws InvalidTokenException {
        // A token is accepted only if its signature matches, it has a sid claim, and it names at
        // least one configured audience. Time checks allow 60 seconds of clock skew.
        final JWTVerifier jwtVerifier = JWT.require(algorithm)
            .withClaimPresence("sid")
            .withAnyOfAudience(jwtSettings.getAudience().toArray(String[]::new))
            .acceptLeeway(TimeUnit.MINUTES.toSeconds(1))
            .build();

        final DecodedJWT jwt;
        try {
            // Library verification errors become InvalidTokenException that carries only the
            // library's message text.
            jwt = jwtVerifier.verify(token);
        } catch (final JWTVerificationException e) {
            throw new InvalidTokenException(e.getMessage());
        }

        // defaultString turns null claim values into empty strings, so the builder gets "" instead
        // of null for these fields.
        final String jwtRealm = StringUtils.defaultString(jwt.getClaim("rlm").asString());
        final String jwtSubjectName = StringUtils.defaultString(jwt.getClaim("snm").asString());
        final String jwtSubjectId = StringUtils.defaultString(jwt.getClaim("sid").asString());
        final String jwtUserId = StringUtils.defaultString(jwt.getClaim("uid").asString());
        final String jwtLocaleId = StringUtils.defaultString(jwt.getClaim("lcl").asString());
        // Milliseconds since the epoch, taken from the exp date.
        final long jwtExpiresAt = jwt.getExpiresAt().getTime();

        final List<String> jwtRoles = jwt.getClaim("rls") == null
            ? new ArrayList<>()
            : jwt.getClaim("rls").asList(String.class);

        final List<String> jwtGroups = jwt.getClaim("grp") == null
            ? new ArrayList<>()
            : jwt.getClaim("grp").asList(String.class);

        final ClaimsBuilder builder = ClaimsBuilder.forRealm(jwtRealm)
            .withIssuer(jwt.getIssuer())
            .withSubject(jwt.getSubject())
            .withAudience(jwt.getAudience())
            .withExpirationTime(jwtExpiresAt)
            .withSubjectName(jwtSubjectName)
            .withSubjectId(jwtSubjectId)
            .withRoles(jwtRoles)
            .withUserId(jwtUserId)
            .withGroupIds(jwtGroups)
            .withLocaleId(jwtLocaleId);

        // Every claim in the token is also passed on as a custom claim
        jwt.getClaims().forEach((key, claim) -> builder.withCustomClaim(key, claim.asString()));

        // The returned Claims include both the typed fields and the raw claim copies added above.
        return builder.getClaims();
    }
}
