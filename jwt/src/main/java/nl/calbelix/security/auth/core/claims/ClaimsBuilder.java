/*
 * Builds a Claims object step by step. forRealm sets the realm, each with method sets one value
 * and returns the same builder for chaining, and getClaims hands out the object being filled. The
 * builder keeps no copy, so calls made after getClaims still change the returned claims.
 */
package nl.calbelix.security.auth.core.claims;

import java.util.List;

public class ClaimsBuilder {

    private final Claims claims = new Claims();

    private ClaimsBuilder(final String realm) {
        claims.realm = realm;
    }

    public static ClaimsBuilder forRealm(final String realm) {
        return new ClaimsBuilder(realm);
    }

    public ClaimsBuilder withIssuer(final String issuer) {
        claims.issuer = issuer;
        return this;
    }

    public ClaimsBuilder withSubject(final String subject) {
        claims.subject = subject;
        return this;
    }

    /**
     * Stores the given list itself rather than a copy, and null replaces the default empty list
     * with null.
     */
    public ClaimsBuilder withAudience(final List<String> audience) {
        claims.audience = audience;
        return this;
    }

    public ClaimsBuilder withExpirationTime(final long expirationTime) {
        claims.expirationTime = expirationTime;
        return this;
    }

    public ClaimsBuilder withSubjectName(final String subjectName) {
        claims.subjectName = subjectName;
        return this;
    }

    public ClaimsBuilder withSubjectId(final String subjectId) {
        claims.subjectId = subjectId;
        return this;
    }

    public ClaimsBuilder withRoles(final List<String> roles) {
        claims.roles = roles;
        return this;
    }

    public ClaimsBuilder withUserId(final String userId) {
        claims.userId = userId;
        return this;
    }

    public ClaimsBuilder withGroupIds(final List<String> groupIds) {
        claims.groupIds = groupIds;
        return this;
    }

    public ClaimsBuilder withLocaleId(final String localeId) {
        claims.localeId = localeId;
        return this;
    }

    /**
     * Adding the same name twice keeps only the last value, since custom claims live in a map.
     */
    public ClaimsBuilder withCustomClaim(final String name, final String value) {
        claims.customClaims.put(name, value);
        return this;
    }

    public Claims getClaims() {
        return claims;
    }
}
